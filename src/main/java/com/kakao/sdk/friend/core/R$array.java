/*
 * Integer identifiers for the side indexer array resources, each in a portrait and landscape form,
 * for full and popup screens.
 */
package com.kakao.sdk.friend.core;

public final class R$array {
    public static int popup_side_indexer = 2130903045;
    public static int popup_side_indexer_landscape = 2130903046;
    public static int side_indexer = 2130903047;
    public static int side_indexer_landscape = 2130903048;
}
