/*
 * Holds five int tables, each indexed by a PublishType constant's ordinal and holding the number a
 * switch uses for that constant. Each table is sized to values().length, so every ordinal is a
 * valid index. A constant that a table does not list keeps the default 0, which matches no case
 * and falls to default. The tables are filled at class load from ordinal() rather than from fixed
 * numbers, so reordering PublishType keeps them correct.
 */
package com.baidu.eureka.page.publish;

/**
 * Ordinal lookup tables for switches over {@link CommonPublishFragment.PublishType}.
 */
public final class PublishTypeDispatchMap {
    /**
     * Numbers GRAPHIC, DOC_URL, DOC_PDF and AUDIO as 1–4; ARTICLE, and any other constant, stays
     * 0.
     */
    public static final int[] $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType = new int[CommonPublishFragment.PublishType.values().length];
    /**
     * Declared without a value, this and the three following finals are each assigned exactly once
     * in the static block.
     */
    public static final int[] $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType$;
    public static final int[] $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType$$;
    public static final int[] $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType$$$;
    public static final int[] $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType$$$$;

    static {
        // The first table already exists from its field initializer, which runs before this block,
        // so it is filled in place.
        $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType[CommonPublishFragment.PublishType.GRAPHIC.ordinal()] = 1;
        $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType[CommonPublishFragment.PublishType.DOC_URL.ordinal()] = 2;
        $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType[CommonPublishFragment.PublishType.DOC_PDF.ordinal()] = 3;
        $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType[CommonPublishFragment.PublishType.AUDIO.ordinal()] = 4;
        $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType$ = new int[CommonPublishFragment.PublishType.values().length];
        // Numbers ARTICLE through AUDIO as 1–5 in this order; the $$$ table repeats this
        // numbering.
        $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType$[CommonPublishFragment.PublishType.ARTICLE.ordinal()] = 1;
        $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType$[CommonPublishFragment.PublishType.GRAPHIC.ordinal()] = 2;
        $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType$[CommonPublishFragment.PublishType.DOC_PDF.ordinal()] = 3;
        $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType$[CommonPublishFragment.PublishType.DOC_URL.ordinal()] = 4;
        $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType$[CommonPublishFragment.PublishType.AUDIO.ordinal()] = 5;
        $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType$$ = new int[CommonPublishFragment.PublishType.values().length];
        // Only DOC_PDF, DOC_URL and AUDIO are set, numbered 1–3; ARTICLE and GRAPHIC stay 0.
        $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType$$[CommonPublishFragment.PublishType.DOC_PDF.ordinal()] = 1;
        $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType$$[CommonPublishFragment.PublishType.DOC_URL.ordinal()] = 2;
        $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType$$[CommonPublishFragment.PublishType.AUDIO.ordinal()] = 3;
        $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType$$$ = new int[CommonPublishFragment.PublishType.values().length];
        $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType$$$[CommonPublishFragment.PublishType.ARTICLE.ordinal()] = 1;
        $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType$$$[CommonPublishFragment.PublishType.GRAPHIC.ordinal()] = 2;
        $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType$$$[CommonPublishFragment.PublishType.DOC_PDF.ordinal()] = 3;
        $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType$$$[CommonPublishFragment.PublishType.DOC_URL.ordinal()] = 4;
        $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType$$$[CommonPublishFragment.PublishType.AUDIO.ordinal()] = 5;
        // Uses the same three constants as the $$ table but in a different order, so DOC_PDF is 1
        // there and 2 here; a switch must read the table whose numbering its cases use.
        $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType$$$$ = new int[CommonPublishFragment.PublishType.values().length];
        $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType$$$$[CommonPublishFragment.PublishType.AUDIO.ordinal()] = 1;
        $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType$$$$[CommonPublishFragment.PublishType.DOC_PDF.ordinal()] = 2;
        $SwitchMap$com$baidu$eureka$page$publish$CommonPublishFragment$PublishType$$$$[CommonPublishFragment.PublishType.DOC_URL.ordinal()] = 3;
    }
}
