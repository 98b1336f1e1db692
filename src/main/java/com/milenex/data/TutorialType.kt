/*
 * Catalogues the app's tutorials as a fixed set of enum entries. Each entry carries an integer
 * code, a string key and an ordered list of slides. Each slide is a TutorialData built from
 * Android resource ids: a title string, an image drawable and, where given, a subtitle string.
 * Callers holding either the code or the key turn it back into an entry through the companion
 * lookups. These scan the entries in declaration order and return null when nothing matches.
 */
package com.milenex.data

/**
 * value and identifier are two separate lookup keys, and both lookups return the first match. Each
 * key must therefore stay unique across entries, or later entries can no longer be reached by that
 * key. At present the codes are 0, 1 and 2, and the three identifiers all differ.
 */
enum class TutorialType(
    val value: Int,
    val identifier: String,
    val data: List<TutorialData>,
) {
    /**
     * The first slide omits subTitle, so it takes whatever default TutorialData declares. List
     * order is slide order.
     */
    APP_GUIDE(
        value = 0,
        identifier = "tutorial_app_guide",
        data = listOf(
            TutorialData(
                title = com.milenex.designsystem.R.string.whole_title_tutorial_1_1,
                image = com.milenex.designsystem.R.drawable.tutorial_slide1,
            ),
            TutorialData(
                title = com.milenex.designsystem.R.string.whole_title_tutorial_1_2,
                subTitle = com.milenex.designsystem.R.string.whole_title_sub_tutorial_1_2,
                image = com.milenex.designsystem.R.drawable.tutorial_slide2,
            ),
            TutorialData(
                title = com.milenex.designsystem.R.string.whole_title_tutorial_1_3,
                subTitle = com.milenex.designsystem.R.string.whole_title_sub_tutorial_1_3,
                image = com.milenex.designsystem.R.drawable.tutorial_slide3,
            ),
            TutorialData(
                title = com.milenex.designsystem.R.string.whole_title_tutorial_1_4,
                subTitle = com.milenex.designsystem.R.string.whole_title_sub_tutorial_1_4,
                image = com.milenex.designsystem.R.drawable.tutorial_slide4,
            ),
        )
    ),
    /**
     * Eight slides, each with its own title and subtitle resource, but some images repeat:
     * tutorial_chat_tuto3 backs slides two and six, and tutorial_chat_tuto4 backs slides three and
     * seven.
     */
    PERSONAL_CHAT(
        value = 1,
        identifier = "tutorial_personal_chat_guide",
        data = listOf(
            TutorialData(
                title = com.milenex.designsystem.R.string.whole_title_tutorial_chat_1_1,
                subTitle = com.milenex.designsystem.R.string.whole_title_sub_tutorial_chat_1_1,
                image = com.milenex.designsystem.R.drawable.tutorial_chat_tuto1_1,
            ),
            TutorialData(
                title = com.milenex.designsystem.R.string.whole_title_tutorial_chat_1_2,
                subTitle = com.milenex.designsystem.R.string.whole_title_sub_tutorial_chat_1_2,
                image = com.milenex.designsystem.R.drawable.tutorial_chat_tuto3,
            ),
            TutorialData(
                title = com.milenex.designsystem.R.string.whole_title_tutorial_chat_1_3,
                subTitle = com.milenex.designsystem.R.string.whole_title_sub_tutorial_chat_1_3,
                image = com.milenex.designsystem.R.drawable.tutorial_chat_tuto4,
            ),
            TutorialData(
                title = com.milenex.designsystem.R.string.whole_title_tutorial_chat_2_1,
                subTitle = com.milenex.designsystem.R.string.whole_title_sub_tutorial_chat_2_1,
                image = com.milenex.designsystem.R.drawable.tutorial_chat_tuto2_1,
            ),
            TutorialData(
                title = com.milenex.designsystem.R.string.whole_title_tutorial_chat_2_2,
                subTitle = com.milenex.designsystem.R.string.whole_title_sub_tutorial_chat_2_2,
                image = com.milenex.designsystem.R.drawable.tutorial_chat_tuto2,
            ),
            TutorialData(
                title = com.milenex.designsystem.R.string.whole_title_tutorial_chat_2_3,
                subTitle = com.milenex.designsystem.R.string.whole_title_sub_tutorial_chat_2_3,
                image = com.milenex.designsystem.R.drawable.tutorial_chat_tuto3,
            ),
            TutorialData(
                title = com.milenex.designsystem.R.string.whole_title_tutorial_chat_2_4,
                subTitle = com.milenex.designsystem.R.string.whole_title_sub_tutorial_chat_2_4,
                image = com.milenex.designsystem.R.drawable.tutorial_chat_tuto4,
            ),
            TutorialData(
                title = com.milenex.designsystem.R.string.whole_title_tutorial_chat_3,
                subTitle = com.milenex.designsystem.R.string.whole_title_sub_tutorial_chat_3,
                image = com.milenex.designsystem.R.drawable.tutorial_chat_tuto5,
            ),
        )
    ),
    /**
     * Four slides drawn from the genuine_chat string resources. Kotlin requires the semicolon
     * closing this last entry because the companion object follows the entry list.
     */
    TRADE_CHAT(
        value = 2,
        identifier = "tutorial_trade_chat_guide",
        data = listOf(
            TutorialData(
                title = com.milenex.designsystem.R.string.whole_title_tutorial_genuine_chat_1,
                subTitle = com.milenex.designsystem.R.string.whole_title_sub_tutorial_genuine_chat_1,
                image = com.milenex.designsystem.R.drawable.tutorial_chat_tuto1,
            ),
            TutorialData(
                title = com.milenex.designsystem.R.string.whole_title_tutorial_genuine_chat_2,
                subTitle = com.milenex.designsystem.R.string.whole_title_sub_tutorial_genuine_chat_2,
                image = com.milenex.designsystem.R.drawable.tutorial_chat_tuto2_2,
            ),
            TutorialData(
                title = com.milenex.designsystem.R.string.whole_title_tutorial_genuine_chat_3,
                subTitle = com.milenex.designsystem.R.string.whole_title_sub_tutorial_genuine_chat_3,
                image = com.milenex.designsystem.R.drawable.tutorial_chat_tuto2_3,
            ),
            TutorialData(
                title = com.milenex.designsystem.R.string.whole_title_tutorial_genuine_chat_4,
                subTitle = com.milenex.designsystem.R.string.whole_title_sub_tutorial_genuine_chat_4,
                image = com.milenex.designsystem.R.drawable.tutorial_chat_tuto2_4,
            ),
        )
    );

    /**
     * Both lookups walk entries, which lists the constants in declaration order, so each call
     * costs one comparison per tutorial until a match is found.
     */
    companion object {
        /**
         * Matches on the integer code. For example, fromValue(1) returns PERSONAL_CHAT, while
         * fromValue(3) or any negative code returns null, so callers must handle the missing case.
         */
        fun fromValue(value: Int): TutorialType? {
            return entries.find { it.value == value }
        }

        /**
         * Exact, case-sensitive comparison on the string key. "tutorial_trade_chat_guide" yields
         * TRADE_CHAT, while a differently cased spelling or one with extra spaces yields null.
         */
        fun fromIdentifier(identifier: String): TutorialType? {
            return entries.find { it.identifier == identifier }
        }
    }
}
