/*
 * Holds two ordinal-indexed int tables for switching on PublishType, filled once at class load;
 * any constant a table leaves out maps to 0 and hits no case.
 */
package com.baidu.eureka.page.publish;

/**
 * Ordinal lookup tables for switches over {@link CommonPublishFragment.PublishType}.
 */
public final class PublishTypeSwitchMap {
    public static final int[] $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType = new int[CommonPublishFragment.PublishType.values().length];
    public static final int[] $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType$;

    static {
        // Uses the same 1–5 numbering of ARTICLE through AUDIO as PublishTypeDispatchMap's $ and
        // $$$ tables.
        $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType[CommonPublishFragment.PublishType.ARTICLE.ordinal()] = 1;
        $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType[CommonPublishFragment.PublishType.GRAPHIC.ordinal()] = 2;
        $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType[CommonPublishFragment.PublishType.DOC_PDF.ordinal()] = 3;
        $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType[CommonPublishFragment.PublishType.DOC_URL.ordinal()] = 4;
        $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType[CommonPublishFragment.PublishType.AUDIO.ordinal()] = 5;
        $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType$ = new int[CommonPublishFragment.PublishType.values().length];
        // Only AUDIO is set, to 1, so a switch reading this table can tell AUDIO apart from every
        // other constant and nothing more.
        $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType$[CommonPublishFragment.PublishType.AUDIO.ordinal()] = 1;
    }
}
