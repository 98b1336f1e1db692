/*
 * Describes an attribute set as an array of attribute ids. Index constants point into that array,
 * so a typed array obtained with it is read at those positions.
 */
package androidx.recyclerview;

public final class R$styleable {
    /**
     * Order matters: the first three entries are platform attributes and the rest are app
     * attributes. Each index constant below must equal its entry's position.
     */
    public static int[] RecyclerView = {android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability, 0x7f04020b, 0x7f04020c, 0x7f04020d, 0x7f04020e, 0x7f04020f, 0x7f0402c9, 0x7f040440, 0x7f040491, 0x7f0404a3};
    public static int RecyclerView_android_clipToPadding = 0x00000001;
    public static int RecyclerView_android_descendantFocusability = 0x00000002;
    /**
     * Index 0 is the first array entry even though it is declared after indices 1 and 2.
     */
    public static int RecyclerView_android_orientation = 0x00000000;
    public static int RecyclerView_fastScrollEnabled = 0x00000003;
    public static int RecyclerView_fastScrollHorizontalThumbDrawable = 0x00000004;
    public static int RecyclerView_fastScrollHorizontalTrackDrawable = 0x00000005;
    public static int RecyclerView_fastScrollVerticalThumbDrawable = 0x00000006;
    public static int RecyclerView_fastScrollVerticalTrackDrawable = 0x00000007;
    public static int RecyclerView_layoutManager = 0x00000008;
    public static int RecyclerView_reverseLayout = 0x00000009;
    public static int RecyclerView_spanCount = 0x0000000a;
    public static int RecyclerView_stackFromEnd = 0x0000000b;
}
