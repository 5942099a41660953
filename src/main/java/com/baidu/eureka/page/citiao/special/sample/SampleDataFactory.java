/*
 * Builds fully populated network model objects from hard-coded literals, with no I/O: a person
 * card, a tagged lesson list, a personal article/graphic list and a plain list of image URLs.
 * Every method allocates new objects on each call, so callers may change the results without
 * affecting later calls. The only shared state is the static defaultTagName, which
 * createLessonList copies into the tag list's selected name, so it must be assigned before that
 * call. Lesson entries follow one pattern: _subType holds the name of the single template field
 * that is filled, and the other template fields are never assigned.
 */
package com.baidu.eureka.page.citiao.special.sample;

import com.baidu.eureka.network.ArticleGraphicV1;
import com.baidu.eureka.network.CardAchievement;
import com.baidu.eureka.network.CardAvatar;
import com.baidu.eureka.network.CardExpertise;
import com.baidu.eureka.network.CardInfo;
import com.baidu.eureka.network.CardPersonal;
import com.baidu.eureka.network.ContentTagListV1;
import com.baidu.eureka.network.ContentTagV1;
import com.baidu.eureka.network.ImageV1;
import com.baidu.eureka.network.LessonArticleV1;
import com.baidu.eureka.network.LessonGraphicV1;
import com.baidu.eureka.network.LessonListV1;
import com.baidu.eureka.network.LessonV1;
import com.baidu.eureka.network.LessonVideoV1;
import com.baidu.eureka.network.PersonalArticleGraphicV1;

import java.util.ArrayList;

/**
 * 示例数据工厂
 */
public class SampleDataFactory {

    /**
     * Mutable and shared by all callers. It is read only by createLessonList, at call time, so
     * changing it later does not alter lists already built. It stays null unless assigned, and
     * then the selected tag name is null too.
     */
    public static String defaultTagName;

    /**
     * 创建词条卡片
     *
     * @param status 状态
     * @return {@link CardInfo}
     */
    public static CardInfo createCardInfo(int status) {
        // The status argument is copied unchanged into cardInfo.status at the end, and no other
        // field depends on input, so two calls differ only in status.
        CardInfo cardInfo = new CardInfo();
        cardInfo.lemmaTitle = "张三";

        cardInfo.personal = new CardPersonal();
        cardInfo.personal.title = "教授 / 北京大学新闻与传播学院";

        CardExpertise cardExpertise = new CardExpertise();
        cardExpertise.name = "媒体商业运营";
        // Calling add directly means CardInfo must already hold non-null expertise and achievement
        // lists, because this method never allocates them. Three expertise entries are added, in
        // this list order.
        cardInfo.expertise.add(cardExpertise);

        // The variable gets a fresh object rather than reusing the old one, because the list keeps
        // a reference to the previous entry and changing it would overwrite that entry.
        cardExpertise = new CardExpertise();
        cardExpertise.name = "新媒体与社会的相互作用";
        cardInfo.expertise.add(cardExpertise);

        cardExpertise = new CardExpertise();
        cardExpertise.name = "网络政治学";
        cardInfo.expertise.add(cardExpertise);

        CardAchievement cardAchievement = new CardAchievement();
        cardAchievement.desc = "\"新苗杯\"主持大赛第三名";
        // Eight achievement entries follow, each a separate object appended in sequence.
        cardInfo.achievement.add(cardAchievement);

        cardAchievement = new CardAchievement();
        cardAchievement.desc = "参加全国大学生电视节目主持大赛获得第一名";
        cardInfo.achievement.add(cardAchievement);

        cardAchievement = new CardAchievement();
        cardAchievement.desc = "中国金鹰节优秀主持人";
        cardInfo.achievement.add(cardAchievement);

        cardAchievement = new CardAchievement();
        cardAchievement.desc = "2011年金话筒奖优秀电视主持人奖";
        cardInfo.achievement.add(cardAchievement);

        cardAchievement = new CardAchievement();
        cardAchievement.desc = "2011年国家广电总局五一劳动奖章";
        cardInfo.achievement.add(cardAchievement);

        cardAchievement = new CardAchievement();
        cardAchievement.desc = "2011年全国广电系统青年岗位能手";
        cardInfo.achievement.add(cardAchievement);

        cardAchievement = new CardAchievement();
        cardAchievement.desc = "2010年华鼎奖中国电视综艺节目最佳表现女主持人奖";
        cardInfo.achievement.add(cardAchievement);

        cardAchievement = new CardAchievement();
        cardAchievement.desc = "中国电视艺术家协会金鹰之星";
        cardInfo.achievement.add(cardAchievement);

        // The avatar is allocated here before srcUrl is set, so the assignment does not depend on
        // whatever avatar CardInfo starts with.
        cardInfo.avatar = new CardAvatar();
        cardInfo.avatar.srcUrl = "http://hi.csdn.net/attachment/201110/30/0_1319976939pkgr.gif";

        cardInfo.status = status;

        return cardInfo;
    }

    /**
     * Returns a new list of seven URLs on each call. They are the same seven, in the same order,
     * as the second through eighth images of the graphic entries built by createLessonList and
     * createPersonalArticleGraphic.
     */
    public static ArrayList<String> sampleImageUrls() {
        ArrayList<String> imageUrls = new ArrayList<>();

        imageUrls.add("https://gemmedia.cdn.bcebos.com/videoworks/mda-jiscraya15p9bgqu/sv/thumb/a6cff2a5f07cf2b3be8a6ae7532e331c.jpg");
        imageUrls.add("https://res.youxituoluo.com/fs/image/20181218/20181218021501_68880.png");

        imageUrls.add("https://thumb1.jfcdns.com/thumb/up/2015-8/201581994433_460_0.jpg");
        imageUrls.add("http://tx.haiqq.com/uploads/allimg/170505/015Z255U-0.jpg");

        imageUrls.add("http://tx.haiqq.com/uploads/allimg/170505/015Z23E1-3.jpg");
        // This is the image that the graphic entries below give as 550 by 977.
        imageUrls.add("http://www.people.com.cn/mediafile/pic/20180312/10/9927171825487464290.jpg"); //尺寸大图
        imageUrls.add("http://tx.haiqq.com/uploads/allimg/170505/015Z23S8-5.jpg");

        return imageUrls;
    }

    /**
     * 创建词条课程列表
     *
     * @return {@link LessonListV1}
     */
    public static LessonListV1 createLessonList() {
        LessonListV1 result = new LessonListV1();
        // Paging fields are constants, so every call returns equal values here regardless of
        // defaultTagName.
        result.hasMore = 0;
        result.base = "123";
        //标签列表
        result.contentTagList = new ContentTagListV1();

        // Copies the current defaultTagName as is. Nothing checks that it matches one of the tag
        // names added below, so a name absent from the list is kept unchanged.
        result.contentTagList.selectedTagName = defaultTagName;

        // Eight tags follow, with string ids "0" to "7" in insertion order and counts 12, 3, 5, 5,
        // 12, 6, 8, 10. The counts are literals, not computed from the lessons: this result holds
        // four lessons, yet the first tag reports 12.
        ContentTagV1 contentTagV1 = new ContentTagV1();
        contentTagV1.name = "全部";
        contentTagV1.count = 12;
        contentTagV1._id = "0";
        result.contentTagList.tagList.add(contentTagV1);

        contentTagV1 = new ContentTagV1();
        contentTagV1.name = "本尊答";
        contentTagV1.count = 3;
        contentTagV1._id = "1";
        result.contentTagList.tagList.add(contentTagV1);

        contentTagV1 = new ContentTagV1();
        contentTagV1.name = "美妆";
        contentTagV1.count = 5;
        contentTagV1._id = "2";
        result.contentTagList.tagList.add(contentTagV1);

        contentTagV1 = new ContentTagV1();
        contentTagV1.name = "播音";
        contentTagV1.count = 5;
        contentTagV1._id = "3";
        result.contentTagList.tagList.add(contentTagV1);

        contentTagV1 = new ContentTagV1();
        // This name is written as Unicode escapes and is far longer than the others, as is the
        // name on the next tag, so the list carries two unusually long labels.
        contentTagV1.name = "\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5\u6d4b\u8bd5";
        contentTagV1.count = 12;
        contentTagV1._id = "4";
        result.contentTagList.tagList.add(contentTagV1);

        contentTagV1 = new ContentTagV1();
        contentTagV1.name = "多发点顺丰速递复方丹参豆腐丝豆腐水豆腐";
        contentTagV1.count = 6;
        contentTagV1._id = "5";
        result.contentTagList.tagList.add(contentTagV1);

        contentTagV1 = new ContentTagV1();
        contentTagV1.name = "物理";
        contentTagV1.count = 8;
        contentTagV1._id = "6";
        result.contentTagList.tagList.add(contentTagV1);

        contentTagV1 = new ContentTagV1();
        contentTagV1.name = "化学";
        contentTagV1.count = 10;
        contentTagV1._id = "7";
        result.contentTagList.tagList.add(contentTagV1);

        // The lesson list is replaced with a new ArrayList before adding, so it does not rely on
        // LessonListV1 creating it. contentTagList.tagList, by contrast, is used without
        // allocation.
        result.list = new ArrayList<>();
        LessonV1 lessonV1 = new LessonV1();
        // _subType names the one template field filled for this entry. Here tplLessonVideoV1 is
        // set and the other template fields stay unassigned.
        lessonV1._subType = "tplLessonVideoV1";
        lessonV1.tplLessonVideoV1 = new LessonVideoV1();
        // videoCover and tags are written through without being created here, so LessonVideoV1
        // must provide them.
        lessonV1.tplLessonVideoV1.videoCover.url = "https://pic4.zhimg.com/v2-17fbafdb5b95cbcff27f9023c5b78722_1200x500.jpg";
        // 1200 by 500 gives a wide cover (1200 / 500 = 2.4). The third entry uses 550 by 977, a
        // tall cover of about 0.56, so both orientations appear.
        lessonV1.tplLessonVideoV1.videoCover.width = 1200;
        lessonV1.tplLessonVideoV1.videoCover.height = 500;
        lessonV1.tplLessonVideoV1.videoTitle = "用户规模和市场营收上的强劲表现";
        lessonV1.tplLessonVideoV1.videoPlayUrl = "http://vfx.mtime.cn/Video/2019/06/29/mp4/190629004821240734.mp4";
        lessonV1.tplLessonVideoV1.time = "2019-08-08";
        lessonV1.tplLessonVideoV1.videoDuration = 12345;
        // isThumb is used as a 0/1 flag: 1 on both video entries and 0 on the article and graphic
        // entries.
        lessonV1.tplLessonVideoV1.isThumb = 1;
        lessonV1.tplLessonVideoV1.thumbCount = 12345678;
        lessonV1.tplLessonVideoV1.tags.add("本尊答");
        lessonV1.tplLessonVideoV1.tags.add("经验分享");
        lessonV1.tplLessonVideoV1.tags.add("主持人");
        result.list.add(lessonV1);

        lessonV1 = new LessonV1();
        // For the article entry only articleContent, time, the thumb fields and tags are set. It
        // carries no image or cover data.
        lessonV1._subType = "tplLessonArticleV1";
        lessonV1.tplLessonArticleV1 = new LessonArticleV1();
        lessonV1.tplLessonArticleV1.articleContent = "得益于虎牙孜孜不倦的技术创新";
        lessonV1.tplLessonArticleV1.time = "2018-08-08";
        lessonV1.tplLessonArticleV1.isThumb = 0;
        lessonV1.tplLessonArticleV1.thumbCount = 2345;
        lessonV1.tplLessonArticleV1.tags.add("本尊答");
        lessonV1.tplLessonArticleV1.tags.add("测试");
        lessonV1.tplLessonArticleV1.tags.add("嘉宾");
        result.list.add(lessonV1);


        // Same title, play URL, time, duration and thumb values as the first video. Only the cover
        // and the last two tags differ.
        lessonV1 = new LessonV1();
        lessonV1._subType = "tplLessonVideoV1";
        lessonV1.tplLessonVideoV1 = new LessonVideoV1();
        lessonV1.tplLessonVideoV1.videoCover.url = "http://www.people.com.cn/mediafile/pic/20180312/10/9927171825487464290.jpg";
        lessonV1.tplLessonVideoV1.videoCover.width = 550;
        lessonV1.tplLessonVideoV1.videoCover.height = 977;
        lessonV1.tplLessonVideoV1.videoTitle = "用户规模和市场营收上的强劲表现";
        lessonV1.tplLessonVideoV1.videoPlayUrl = "http://vfx.mtime.cn/Video/2019/06/29/mp4/190629004821240734.mp4";
        lessonV1.tplLessonVideoV1.time = "2019-08-08";
        lessonV1.tplLessonVideoV1.videoDuration = 12345;
        lessonV1.tplLessonVideoV1.isThumb = 1;
        lessonV1.tplLessonVideoV1.thumbCount = 12345678;
        lessonV1.tplLessonVideoV1.tags.add("本尊答");
        lessonV1.tplLessonVideoV1.tags.add("经验");
        lessonV1.tplLessonVideoV1.tags.add("播音员");
        result.list.add(lessonV1);

        lessonV1 = new LessonV1();
        lessonV1._subType = "tplLessonGraphicV1";
        lessonV1.tplLessonGraphicV1 = new LessonGraphicV1();
        // Eight images are added. Only the first (640 by 512, aspect 1.25) and the seventh (550 by
        // 977) get width and height, so the other six keep whatever defaults ImageV1 has.
        ImageV1 imageV1 = new ImageV1();
        imageV1.url = "http://p0.ifengimg.com/pmop/2018/0810/60C7010B9CC491A70E65C59C415E2627E2F2EEAD_size35_w640_h512.jpeg"; //尺寸小图
        imageV1.width = 640;
        imageV1.height = 512;
        lessonV1.tplLessonGraphicV1.graphics.add(imageV1);
        // A new ImageV1 is allocated for each entry because graphics stores references. Reusing
        // one object would make every entry show the last URL assigned.
        imageV1 = new ImageV1();
        imageV1.url = "https://gemmedia.cdn.bcebos.com/videoworks/mda-jiscraya15p9bgqu/sv/thumb/a6cff2a5f07cf2b3be8a6ae7532e331c.jpg";
        lessonV1.tplLessonGraphicV1.graphics.add(imageV1);
        imageV1 = new ImageV1();
        imageV1.url = "https://res.youxituoluo.com/fs/image/20181218/20181218021501_68880.png";
        lessonV1.tplLessonGraphicV1.graphics.add(imageV1);
        imageV1 = new ImageV1();
        imageV1.url = "https://thumb1.jfcdns.com/thumb/up/2015-8/201581994433_460_0.jpg";
        lessonV1.tplLessonGraphicV1.graphics.add(imageV1);
        imageV1 = new ImageV1();
        imageV1.url = "http://tx.haiqq.com/uploads/allimg/170505/015Z255U-0.jpg";
        lessonV1.tplLessonGraphicV1.graphics.add(imageV1);
        imageV1 = new ImageV1();
        imageV1.url = "http://tx.haiqq.com/uploads/allimg/170505/015Z23E1-3.jpg";
        lessonV1.tplLessonGraphicV1.graphics.add(imageV1);
        imageV1 = new ImageV1();
        imageV1.url = "http://www.people.com.cn/mediafile/pic/20180312/10/9927171825487464290.jpg"; //尺寸大图
        imageV1.width = 550;
        imageV1.height = 977;
        lessonV1.tplLessonGraphicV1.graphics.add(imageV1);
        imageV1 = new ImageV1();
        imageV1.url = "http://tx.haiqq.com/uploads/allimg/170505/015Z23S8-5.jpg";
        lessonV1.tplLessonGraphicV1.graphics.add(imageV1);
        lessonV1.tplLessonGraphicV1.description = "虎牙直播的互联网直播技术聚焦新一代信息技术产业和人工智能产业";
        lessonV1.tplLessonGraphicV1.time = "2017-08-08";
        // isThumb and thumbCount are both 0, which gives a zero-count case alongside 2345 and
        // 12345678 on the other entries.
        lessonV1.tplLessonGraphicV1.isThumb = 0;
        lessonV1.tplLessonGraphicV1.thumbCount = 0;
        lessonV1.tplLessonGraphicV1.tags.add("本尊答");
        lessonV1.tplLessonGraphicV1.tags.add("虎牙直播");
        lessonV1.tplLessonGraphicV1.tags.add("播音员");
        result.list.add(lessonV1);

        return result;
    }

    /**
     * Builds a two-entry list with the article and graphic content of createLessonList's second
     * and fourth entries. They are wrapped in ArticleGraphicV1 instead of LessonV1, and each has a
     * status value set. No tag list is built, so defaultTagName plays no part here.
     */
    public static PersonalArticleGraphicV1 createPersonalArticleGraphic() {
        PersonalArticleGraphicV1 result = new PersonalArticleGraphicV1();
        result.hasMore = 0;
        result.base = "123";

        result.list = new ArrayList<>();
        ArticleGraphicV1 lessonV1 = new ArticleGraphicV1();
        lessonV1._subType = "tplLessonArticleV1";
        lessonV1.tplLessonArticleV1 = new LessonArticleV1();
        lessonV1.tplLessonArticleV1.articleContent = "得益于虎牙孜孜不倦的技术创新";
        lessonV1.tplLessonArticleV1.time = "2018-08-08";
        lessonV1.tplLessonArticleV1.isThumb = 0;
        lessonV1.tplLessonArticleV1.thumbCount = 2345;
        lessonV1.tplLessonArticleV1.tags.add("本尊答");
        lessonV1.tplLessonArticleV1.tags.add("测试");
        lessonV1.tplLessonArticleV1.tags.add("嘉宾");
        // status is set only in this method: 1 for the article entry and 3 for the graphic one.
        // createLessonList never assigns it on its entries.
        lessonV1.tplLessonArticleV1.status = 1;
        result.list.add(lessonV1);

        lessonV1 = new ArticleGraphicV1();
        lessonV1._subType = "tplLessonGraphicV1";
        lessonV1.tplLessonGraphicV1 = new LessonGraphicV1();
        // The eight images match createLessonList's graphic entry one for one, including which two
        // carry dimensions. They are fresh objects, so lists from the two methods share no ImageV1
        // instances.
        ImageV1 imageV1 = new ImageV1();
        imageV1.url = "http://p0.ifengimg.com/pmop/2018/0810/60C7010B9CC491A70E65C59C415E2627E2F2EEAD_size35_w640_h512.jpeg"; //尺寸小图
        imageV1.width = 640;
        imageV1.height = 512;
        lessonV1.tplLessonGraphicV1.graphics.add(imageV1);
        imageV1 = new ImageV1();
        imageV1.url = "https://gemmedia.cdn.bcebos.com/videoworks/mda-jiscraya15p9bgqu/sv/thumb/a6cff2a5f07cf2b3be8a6ae7532e331c.jpg";
        lessonV1.tplLessonGraphicV1.graphics.add(imageV1);
        imageV1 = new ImageV1();
        imageV1.url = "https://res.youxituoluo.com/fs/image/20181218/20181218021501_68880.png";
        lessonV1.tplLessonGraphicV1.graphics.add(imageV1);
        imageV1 = new ImageV1();
        imageV1.url = "https://thumb1.jfcdns.com/thumb/up/2015-8/201581994433_460_0.jpg";
        lessonV1.tplLessonGraphicV1.graphics.add(imageV1);
        imageV1 = new ImageV1();
        imageV1.url = "http://tx.haiqq.com/uploads/allimg/170505/015Z255U-0.jpg";
        lessonV1.tplLessonGraphicV1.graphics.add(imageV1);
        imageV1 = new ImageV1();
        imageV1.url = "http://tx.haiqq.com/uploads/allimg/170505/015Z23E1-3.jpg";
        lessonV1.tplLessonGraphicV1.graphics.add(imageV1);
        imageV1 = new ImageV1();
        imageV1.url = "http://www.people.com.cn/mediafile/pic/20180312/10/9927171825487464290.jpg"; //尺寸大图
        imageV1.width = 550;
        imageV1.height = 977;
        lessonV1.tplLessonGraphicV1.graphics.add(imageV1);
        imageV1 = new ImageV1();
        imageV1.url = "http://tx.haiqq.com/uploads/allimg/170505/015Z23S8-5.jpg";
        lessonV1.tplLessonGraphicV1.graphics.add(imageV1);
        lessonV1.tplLessonGraphicV1.description = "虎牙直播的互联网直播技术聚焦新一代信息技术产业和人工智能产业";
        lessonV1.tplLessonGraphicV1.time = "2017-08-08";
        lessonV1.tplLessonGraphicV1.isThumb = 0;
        lessonV1.tplLessonGraphicV1.thumbCount = 0;
        lessonV1.tplLessonGraphicV1.tags.add("本尊答");
        lessonV1.tplLessonGraphicV1.tags.add("虎牙直播");
        lessonV1.tplLessonGraphicV1.tags.add("播音员");
        lessonV1.tplLessonGraphicV1.status = 3;
        result.list.add(lessonV1);

        return result;
    }

}
