/*
 * Holds two lookup tables that turn the ordinal of each PdfListFragment.RequestPermissionType
 * constant into a small case number, with LOAD_DATA mapped to 1 and NULL to 2. A switch can then
 * branch on these fixed numbers instead of on raw ordinals. Any other constant keeps the default
 * slot value 0.
 */
package com.baidu.eureka.page.pdf;

public final class PdfListFragmentSwitchMap {
    public static final int[] $SwitchMap$com$baidu$eureka$page$pdf$PdfListFragment$RequestPermissionType = new int[PdfListFragment.RequestPermissionType.values().length];
    public static final int[] $SwitchMap$com$baidu$eureka$page$pdf$PdfListFragment$RequestPermissionType$;

    static {
        $SwitchMap$com$baidu$eureka$page$pdf$PdfListFragment$RequestPermissionType[PdfListFragment.RequestPermissionType.LOAD_DATA.ordinal()] = 1;
        $SwitchMap$com$baidu$eureka$page$pdf$PdfListFragment$RequestPermissionType[PdfListFragment.RequestPermissionType.NULL.ordinal()] = 2;
        // The second table is a final field with no initializer, so it has to be created here
        // before its slots are filled.
        $SwitchMap$com$baidu$eureka$page$pdf$PdfListFragment$RequestPermissionType$ = new int[PdfListFragment.RequestPermissionType.values().length];
        $SwitchMap$com$baidu$eureka$page$pdf$PdfListFragment$RequestPermissionType$[PdfListFragment.RequestPermissionType.LOAD_DATA.ordinal()] = 1;
        $SwitchMap$com$baidu$eureka$page$pdf$PdfListFragment$RequestPermissionType$[PdfListFragment.RequestPermissionType.NULL.ordinal()] = 2;
    }
}
