/*
 * Maps Android layout resource ids to the binding objects the data binding library uses. A static
 * table turns each known R.layout id into a dense internal index from 1 to 64. getDataBinder reads
 * that index, checks that the root view's tag names the same layout, and hands off to one of two
 * switch methods, split at index 50, which build the matching binding class. LayoutIdMap does the
 * reverse lookup from a tag string to the R.layout id, VariableNameMap turns binding variable ids
 * into names, and collectDependencies supplies two further mappers. All of these tables are static
 * and are filled once in static initialisers before any method reads them.
 */
package com.baidu.eureka;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.baidu.eureka.databinding.AddPublishWindowBindingImpl;
import com.baidu.eureka.databinding.AlbumItemBindingImpl;
import com.baidu.eureka.databinding.AlbumPreviewBindingImpl;
import com.baidu.eureka.databinding.AudioPlayerBindingImpl;
import com.baidu.eureka.databinding.AuthAddIdentityBindingImpl;
import com.baidu.eureka.databinding.AuthAreaBinding;
import com.baidu.eureka.databinding.AuthEntryCertBinding;
import com.baidu.eureka.databinding.AuthEntryCertBindingImpl;
import com.baidu.eureka.databinding.AuthExampleFragmentBindingImpl;
import com.baidu.eureka.databinding.AuthExampleItemBindingImpl;
import com.baidu.eureka.databinding.AuthIdentityChangeBindingImpl;
import com.baidu.eureka.databinding.AuthIdentityChangeFooterBindingImpl;
import com.baidu.eureka.databinding.AuthOverseasBindingImpl;
import com.baidu.eureka.databinding.AuthOverseasCertBindingImpl;
import com.baidu.eureka.databinding.AuthPromiseBindingImpl;
import com.baidu.eureka.databinding.AuthSearchEntryBindingImpl;
import com.baidu.eureka.databinding.AvatarBinding;
import com.baidu.eureka.databinding.CertificateUploadBindingImpl;
import com.baidu.eureka.databinding.ClassroomBindingImpl;
import com.baidu.eureka.databinding.CommonPublishBindingImpl;
import com.baidu.eureka.databinding.EditItemBindingImpl;
import com.baidu.eureka.databinding.EditorFragmentBindingImpl;
import com.baidu.eureka.databinding.FloatEditorBindingImpl;
import com.baidu.eureka.databinding.FragmentAudioRecorderBinding;
import com.baidu.eureka.databinding.FragmentAuthAddIdentityBindingImpl;
import com.baidu.eureka.databinding.FragmentAuthHomeBindingImpl;
import com.baidu.eureka.databinding.FragmentAuthIdentityChangeBindingImpl;
import com.baidu.eureka.databinding.FragmentAuthSearchBindingImpl;
import com.baidu.eureka.databinding.FragmentCustomerServiceBindingImpl;
import com.baidu.eureka.databinding.FragmentDetailImgBindingImpl;
import com.baidu.eureka.databinding.FragmentIndexBindingImpl;
import com.baidu.eureka.databinding.FragmentSpecialHomeBindingImpl;
import com.baidu.eureka.databinding.FragmentUserFavFgBindingImpl;
import com.baidu.eureka.databinding.ImageCertificateItemBindingImpl;
import com.baidu.eureka.databinding.ImgTextItemBinding;
import com.baidu.eureka.databinding.ImgTextItemBindingImpl;
import com.baidu.eureka.databinding.MineItemPdfBindingImpl;
import com.baidu.eureka.databinding.InfoViewBindingImpl;
import com.baidu.eureka.databinding.ItemLessonAudioBinding;
import com.baidu.eureka.databinding.LayoutAlbumItemBinding;
import com.baidu.eureka.databinding.LayoutAuthOverseasHeaderBindingImpl;
import com.baidu.eureka.databinding.LayoutEditItemLessonBindingImpl;
import com.baidu.eureka.databinding.LayoutItemTagTitleBindingImpl;
import com.baidu.eureka.databinding.LayoutMineItemGraphicBindingImpl;
import com.baidu.eureka.databinding.LayoutSpecialClassroomBindingImpl;
import com.baidu.eureka.databinding.LayoutSpecialItemArticleBindingImpl;
import com.baidu.eureka.databinding.LessonTagBindingImpl;
import com.baidu.eureka.databinding.LessonTagDetailBindingImpl;
import com.baidu.eureka.databinding.LocalAudioBindingImpl;
import com.baidu.eureka.databinding.NormalHomeBindingImpl;
import com.baidu.eureka.databinding.PdfItemBindingImpl;
import com.baidu.eureka.databinding.PdfListFragmentBindingImpl;
import com.baidu.eureka.databinding.PersonalCardBindingImpl;
import com.baidu.eureka.databinding.ProfileEditBinding;
import com.baidu.eureka.databinding.PublishAlbumBindingImpl;
import com.baidu.eureka.databinding.PublishAttachmentBinding;
import com.baidu.eureka.databinding.PublishFooterBinding;
import com.baidu.eureka.databinding.SpecialItemBindingImpl;
import com.baidu.eureka.databinding.SpecialItemBinding;
import com.baidu.eureka.databinding.SpecialItemDetailBinding;
import com.baidu.eureka.databinding.SpecialItemHtmlBindingImpl;
import com.baidu.eureka.databinding.SpecialItemPdfBindingImpl;
import com.baidu.eureka.databinding.UserImgTextListBinding;
import com.baidu.eureka.databinding.VideoPlayerBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields; every method reads only the static tables below, so separate instances
 * behave the same and share the same data.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    
    /**
     * Keys are R.layout resource ids and values are the internal indices declared below.
     * SparseIntArray.get returns 0 for a missing key, which is why no index is 0: getDataBinder
     * reads 0 as a layout this mapper does not own. The initial capacity of 64 equals the number
     * of entries put in the static block.
     */
    private static final SparseIntArray layoutIdToIndex = 
        new SparseIntArray(64);
    
    /**
     * Internal indices are the case labels of the two creation methods. They run from 1 to 64 with
     * no gaps or repeats. This one is declared out of order, but its value, not its place, decides
     * routing: (44 - 1) / 50 = 0, so createBindingFirstHalf handles it.
     */
    private static final int LAYOUT_INFO_VIEW = 44;
    
    /**
     * Indices 27 through 43 also fall in the first block. A new index up to 50 needs a case in
     * createBindingFirstHalf, and one above 50 needs a case in createBindingSecondHalf, or
     * getDataBinder returns null for it.
     */
    private static final int LAYOUT_FRAGMENT_USER_CUSTOMER_SERVICE = 27;
    
    private static final int LAYOUT_FRAGMENT_USER_FAV_FG = 28;
    
    private static final int LAYOUT_FRAGMENT_USER_IMG_TEXT = 29;
    
    private static final int LAYOUT_ADD_PUBLISH_WINIDOW = 30;
    
    private static final int LAYOUT_ALBUM_ITEM_PHOTO = 31;
    
    private static final int LAYOUT_ALBUM_PREVIEW_ITEM_PHOTO = 32;
    
    private static final int LAYOUT_AUDIO_ITEM = 33;
    
    private static final int LAYOUT_AUTH_ADD_IDENTITY_HEADER = 34;
    
    private static final int LAYOUT_AUTH_CERTIFICATE_VIEW = 35;
    
    private static final int LAYOUT_AUTH_ENTRY_CERT_HEADER = 36;
    
    private static final int LAYOUT_AUTH_IDENTITY_CHANGE_FOOTER = 37;
    
    private static final int LAYOUT_AUTH_IDENTITY_CHANGE_HEADER = 38;
    
    private static final int LAYOUT_AUTH_OVERSEAS_HEADER = 39;
    
    private static final int LAYOUT_COMMON_PUBLISH_FOOTER = 40;
    
    private static final int LAYOUT_COMMON_PUBLISH_HEADER = 41;
    
    private static final int LAYOUT_EDIT_ITEM = 42;
    
    private static final int LAYOUT_EDIT_ITEM_LESSON = 43;
    
    private static final int LAYOUT_ITEM_AUTH_EXAMPLE = 45;
    
    private static final int LAYOUT_ITEM_AUTH_SEARCH_ENTRY = 46;
    
    private static final int LAYOUT_ITEM_IMAGE_CERTIFICATE = 47;
    
    private static final int LAYOUT_ITEM_IMAGE_PICK = 48;
    
    private static final int LAYOUT_ITEM_PDF_LIST = 49;
    
    /**
     * This is the last index of the first block: (50 - 1) / 50 = 0, so its case lives in
     * createBindingFirstHalf.
     */
    private static final int LAYOUT_ITEM_TAG = 50;
    
    /**
     * This is the first index of the second block: (51 - 1) / 50 = 1, so it and every index after
     * it up to 64 are built by createBindingSecondHalf.
     */
    private static final int LAYOUT_ITEM_TAG_TITLE = 51;
    
    private static final int LAYOUT_MINE_ITEM_ARTICLE = 52;
    
    private static final int LAYOUT_MINE_ITEM_AUDIO = 53;
    
    private static final int LAYOUT_MINE_ITEM_GRAPHIC = 54;
    
    private static final int LAYOUT_MINE_ITEM_HTML = 55;
    
    private static final int LAYOUT_MINE_ITEM_PDF = 56;
    
    private static final int LAYOUT_SPECIAL_CARD = 57;
    
    private static final int LAYOUT_SPECIAL_CLASSROOM = 58;
    
    private static final int LAYOUT_SPECIAL_ITEM_ARTICLE = 59;
    
    private static final int LAYOUT_SPECIAL_ITEM_AUDIO = 60;
    
    private static final int LAYOUT_SPECIAL_ITEM_GRAPHIC = 61;
    
    private static final int LAYOUT_SPECIAL_ITEM_HTML = 62;
    
    private static final int LAYOUT_SPECIAL_ITEM_PDF = 63;
    
    /**
     * This is the highest index and equals the number of layouts registered in layoutIdToIndex and
     * in LayoutIdMap.
     */
    private static final int LAYOUT_SPECIAL_ITEM_VIDEO = 64;
    
    /**
     * Index 1 is the lowest. Index 0 is kept free because layoutIdToIndex returns 0 for an unknown
     * layout id.
     */
    private static final int LAYOUT_FLOAT_EDITOR_LAYOUT = 1;
    
    private static final int LAYOUT_FRAGMENT_AUDIO_RECORDER = 2;
    
    private static final int LAYOUT_FRAGMENT_AUTH_ADD_IDENTITY = 3;
    
    private static final int LAYOUT_FRAGMENT_AUTH_AREA = 4;
    
    private static final int LAYOUT_FRAGMENT_AUTH_ENTRY_CERT = 5;
    
    private static final int LAYOUT_FRAGMENT_AUTH_EXAMPLE = 6;
    
    private static final int LAYOUT_FRAGMENT_AUTH_HOME = 7;
    
    private static final int LAYOUT_FRAGMENT_AUTH_IDENTITY_CHANGE = 8;
    
    private static final int LAYOUT_FRAGMENT_AUTH_OVERSEAS = 9;
    
    private static final int LAYOUT_FRAGMENT_AUTH_PROMISE = 10;
    
    private static final int LAYOUT_FRAGMENT_AUTH_SEARCH = 11;
    
    private static final int LAYOUT_FRAGMENT_AVATAR_EDITOR = 12;
    
    private static final int LAYOUT_FRAGMENT_COMMON_PUBLISH = 13;
    
    private static final int LAYOUT_FRAGMENT_DETAIL_IMG = 14;
    
    private static final int LAYOUT_FRAGMENT_DETAIL_VIDEO = 15;
    
    private static final int LAYOUT_FRAGMENT_EDITOR = 16;
    
    private static final int LAYOUT_FRAGMENT_INDEX = 17;
    
    private static final int LAYOUT_FRAGMENT_LESSON_TAG = 18;
    
    private static final int LAYOUT_FRAGMENT_LOCAL_AUDIO_LAYOUT = 19;
    
    private static final int LAYOUT_FRAGMENT_NORMAL_HOME = 20;
    
    private static final int LAYOUT_FRAGMENT_PDF_LIST = 21;
    
    private static final int LAYOUT_FRAGMENT_PROFILE = 22;
    
    private static final int LAYOUT_FRAGMENT_PUBLIC_ALBUM_PREVIEW = 23;
    
    private static final int LAYOUT_FRAGMENT_PUBLISH_ALBUM = 24;
    
    private static final int LAYOUT_FRAGMENT_SPECIAL_HOME = 25;
    
    private static final int LAYOUT_FRAGMENT_USER_CLASSROOM = 26;
    
    static {
        // Registers each layout once. For example, float_editor_layout maps to 1, and
        // getDataBinder routes it to block (1 - 1) / 50 = 0. If two puts used the same R.layout
        // key, only the later index would remain. A layout left out here makes getDataBinder
        // return null for it, even if a case exists below.
        layoutIdToIndex.put(R.layout.float_editor_layout, LAYOUT_FLOAT_EDITOR_LAYOUT);
                layoutIdToIndex.put(R.layout.fragment_audio_recorder, LAYOUT_FRAGMENT_AUDIO_RECORDER);
                layoutIdToIndex.put(R.layout.fragment_auth_add_identity, LAYOUT_FRAGMENT_AUTH_ADD_IDENTITY);
                layoutIdToIndex.put(R.layout.fragment_auth_area, LAYOUT_FRAGMENT_AUTH_AREA);
                layoutIdToIndex.put(R.layout.fragment_auth_entry_cert, LAYOUT_FRAGMENT_AUTH_ENTRY_CERT);
                layoutIdToIndex.put(R.layout.fragment_auth_example, LAYOUT_FRAGMENT_AUTH_EXAMPLE);
                layoutIdToIndex.put(R.layout.fragment_auth_home, LAYOUT_FRAGMENT_AUTH_HOME);
                layoutIdToIndex.put(R.layout.fragment_auth_identity_change, LAYOUT_FRAGMENT_AUTH_IDENTITY_CHANGE);
                layoutIdToIndex.put(R.layout.fragment_auth_overseas, LAYOUT_FRAGMENT_AUTH_OVERSEAS);
                layoutIdToIndex.put(R.layout.fragment_auth_promise, LAYOUT_FRAGMENT_AUTH_PROMISE);
                layoutIdToIndex.put(R.layout.fragment_auth_search, LAYOUT_FRAGMENT_AUTH_SEARCH);
                layoutIdToIndex.put(R.layout.fragment_avatar_editor, LAYOUT_FRAGMENT_AVATAR_EDITOR);
                layoutIdToIndex.put(R.layout.fragment_common_publish, LAYOUT_FRAGMENT_COMMON_PUBLISH);
                layoutIdToIndex.put(R.layout.fragment_detail_img, LAYOUT_FRAGMENT_DETAIL_IMG);
                layoutIdToIndex.put(R.layout.fragment_detail_video, LAYOUT_FRAGMENT_DETAIL_VIDEO);
                layoutIdToIndex.put(R.layout.fragment_editor, LAYOUT_FRAGMENT_EDITOR);
                layoutIdToIndex.put(R.layout.fragment_index, LAYOUT_FRAGMENT_INDEX);
                layoutIdToIndex.put(R.layout.fragment_lesson_tag, LAYOUT_FRAGMENT_LESSON_TAG);
                layoutIdToIndex.put(R.layout.fragment_local_audio_layout, LAYOUT_FRAGMENT_LOCAL_AUDIO_LAYOUT);
                layoutIdToIndex.put(R.layout.fragment_normal_home, LAYOUT_FRAGMENT_NORMAL_HOME);
                layoutIdToIndex.put(R.layout.fragment_pdf_list, LAYOUT_FRAGMENT_PDF_LIST);
                layoutIdToIndex.put(R.layout.fragment_profile, LAYOUT_FRAGMENT_PROFILE);
                layoutIdToIndex.put(R.layout.fragment_public_album_preview, LAYOUT_FRAGMENT_PUBLIC_ALBUM_PREVIEW);
                layoutIdToIndex.put(R.layout.fragment_publish_album, LAYOUT_FRAGMENT_PUBLISH_ALBUM);
                layoutIdToIndex.put(R.layout.fragment_special_home, LAYOUT_FRAGMENT_SPECIAL_HOME);
                layoutIdToIndex.put(R.layout.fragment_user_classroom, LAYOUT_FRAGMENT_USER_CLASSROOM);
                layoutIdToIndex.put(R.layout.fragment_user_customer_service, LAYOUT_FRAGMENT_USER_CUSTOMER_SERVICE);
                layoutIdToIndex.put(R.layout.fragment_user_fav_fg, LAYOUT_FRAGMENT_USER_FAV_FG);
                layoutIdToIndex.put(R.layout.fragment_user_img_text, LAYOUT_FRAGMENT_USER_IMG_TEXT);
                // The resource name spelled winidow is used as it stands. The R.layout field here,
                // the tag literal in the creation method and the key in LayoutIdMap must all use
                // this same spelling, or the lookup or the tag check fails.
                layoutIdToIndex.put(R.layout.layout_add_publish_winidow, LAYOUT_ADD_PUBLISH_WINIDOW);
                layoutIdToIndex.put(R.layout.layout_album_item_photo, LAYOUT_ALBUM_ITEM_PHOTO);
                layoutIdToIndex.put(R.layout.layout_album_preview_item_photo, LAYOUT_ALBUM_PREVIEW_ITEM_PHOTO);
                layoutIdToIndex.put(R.layout.layout_audio_item, LAYOUT_AUDIO_ITEM);
                layoutIdToIndex.put(R.layout.layout_auth_add_identity_header, LAYOUT_AUTH_ADD_IDENTITY_HEADER);
                layoutIdToIndex.put(R.layout.layout_auth_certificate_view, LAYOUT_AUTH_CERTIFICATE_VIEW);
                layoutIdToIndex.put(R.layout.layout_auth_entry_cert_header, LAYOUT_AUTH_ENTRY_CERT_HEADER);
                layoutIdToIndex.put(R.layout.layout_auth_identity_change_footer, LAYOUT_AUTH_IDENTITY_CHANGE_FOOTER);
                layoutIdToIndex.put(R.layout.layout_auth_identity_change_header, LAYOUT_AUTH_IDENTITY_CHANGE_HEADER);
                layoutIdToIndex.put(R.layout.layout_auth_overseas_header, LAYOUT_AUTH_OVERSEAS_HEADER);
                layoutIdToIndex.put(R.layout.layout_common_publish_footer, LAYOUT_COMMON_PUBLISH_FOOTER);
                layoutIdToIndex.put(R.layout.layout_common_publish_header, LAYOUT_COMMON_PUBLISH_HEADER);
                layoutIdToIndex.put(R.layout.layout_edit_item, LAYOUT_EDIT_ITEM);
                layoutIdToIndex.put(R.layout.layout_edit_item_lesson, LAYOUT_EDIT_ITEM_LESSON);
                // layout_info_view sits in alphabetical place with index 44, between 43 and 45, so
                // table order and index order agree here even though its constant was declared
                // first.
                layoutIdToIndex.put(R.layout.layout_info_view, LAYOUT_INFO_VIEW);
                layoutIdToIndex.put(R.layout.layout_item_auth_example, LAYOUT_ITEM_AUTH_EXAMPLE);
                layoutIdToIndex.put(R.layout.layout_item_auth_search_entry, LAYOUT_ITEM_AUTH_SEARCH_ENTRY);
                layoutIdToIndex.put(R.layout.layout_item_image_certificate, LAYOUT_ITEM_IMAGE_CERTIFICATE);
                layoutIdToIndex.put(R.layout.layout_item_image_pick, LAYOUT_ITEM_IMAGE_PICK);
                layoutIdToIndex.put(R.layout.layout_item_pdf_list, LAYOUT_ITEM_PDF_LIST);
                layoutIdToIndex.put(R.layout.layout_item_tag, LAYOUT_ITEM_TAG);
                layoutIdToIndex.put(R.layout.layout_item_tag_title, LAYOUT_ITEM_TAG_TITLE);
                layoutIdToIndex.put(R.layout.layout_mine_item_article, LAYOUT_MINE_ITEM_ARTICLE);
                layoutIdToIndex.put(R.layout.layout_mine_item_audio, LAYOUT_MINE_ITEM_AUDIO);
                layoutIdToIndex.put(R.layout.layout_mine_item_graphic, LAYOUT_MINE_ITEM_GRAPHIC);
                layoutIdToIndex.put(R.layout.layout_mine_item_html, LAYOUT_MINE_ITEM_HTML);
                layoutIdToIndex.put(R.layout.layout_mine_item_pdf, LAYOUT_MINE_ITEM_PDF);
                layoutIdToIndex.put(R.layout.layout_special_card, LAYOUT_SPECIAL_CARD);
                layoutIdToIndex.put(R.layout.layout_special_classroom, LAYOUT_SPECIAL_CLASSROOM);
                layoutIdToIndex.put(R.layout.layout_special_item_article, LAYOUT_SPECIAL_ITEM_ARTICLE);
                layoutIdToIndex.put(R.layout.layout_special_item_audio, LAYOUT_SPECIAL_ITEM_AUDIO);
                layoutIdToIndex.put(R.layout.layout_special_item_graphic, LAYOUT_SPECIAL_ITEM_GRAPHIC);
                layoutIdToIndex.put(R.layout.layout_special_item_html, LAYOUT_SPECIAL_ITEM_HTML);
                layoutIdToIndex.put(R.layout.layout_special_item_pdf, LAYOUT_SPECIAL_ITEM_PDF);
                // This is the last put. Index 64 routes to block (64 - 1) / 50 = 1, the
                // second-half method.
                layoutIdToIndex.put(R.layout.layout_special_item_video, LAYOUT_SPECIAL_ITEM_VIDEO);
    }
    
    /**
     * Builds the binding for indices 1 to 50. Each case compares the view's tag with the one
     * string expected for that layout. On a match it constructs that layout's binding class over
     * the given view; otherwise it throws IllegalArgumentException naming the layout and the
     * received tag. An index outside 1 to 50 matches no case and yields null, and getDataBinder
     * then falls through to the second block.
     */
    private final ViewDataBinding createBindingFirstHalf(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        switch(internalId) {
            case  LAYOUT_FLOAT_EDITOR_LAYOUT:{
                // The literal is on the left, so equals is called on it. A tag of another type or
                // with other text fails the check instead of throwing NullPointerException.
                // getDataBinder has already rejected a null tag before calling this method.
                if ("layout/float_editor_layout_0".equals(tag)) {
                    return new FloatEditorBindingImpl(bindingComponent, view);
                }
                // A view whose tag differs from the expected string ends here, for instance one
                // inflated from another layout or retagged with setTag. The message includes the
                // received tag for diagnosis.
                throw new IllegalArgumentException("The tag for float_editor_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENT_AUDIO_RECORDER:{
                if ("layout/fragment_audio_recorder_0".equals(tag)) {
                    // Index 2 builds FragmentAudioRecorderBinding, with no Impl suffix. The class
                    // constructed is whatever this case names, so renaming a binding class means
                    // editing its case here too.
                    return new FragmentAudioRecorderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_audio_recorder is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENT_AUTH_ADD_IDENTITY:{
                if ("layout/fragment_auth_add_identity_0".equals(tag)) {
                    return new FragmentAuthAddIdentityBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_auth_add_identity is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENT_AUTH_AREA:{
                if ("layout/fragment_auth_area_0".equals(tag)) {
                    // Index 4, fragment_auth_area, builds AuthAreaBinding. The binding class name
                    // does not follow the layout name, so read the case rather than deriving the
                    // class from the layout.
                    return new AuthAreaBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_auth_area is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENT_AUTH_ENTRY_CERT:{
                if ("layout/fragment_auth_entry_cert_0".equals(tag)) {
                    return new AuthEntryCertBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_auth_entry_cert is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENT_AUTH_EXAMPLE:{
                if ("layout/fragment_auth_example_0".equals(tag)) {
                    return new AuthExampleFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_auth_example is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENT_AUTH_HOME:{
                if ("layout/fragment_auth_home_0".equals(tag)) {
                    return new FragmentAuthHomeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_auth_home is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENT_AUTH_IDENTITY_CHANGE:{
                if ("layout/fragment_auth_identity_change_0".equals(tag)) {
                    return new FragmentAuthIdentityChangeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_auth_identity_change is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENT_AUTH_OVERSEAS:{
                if ("layout/fragment_auth_overseas_0".equals(tag)) {
                    return new AuthOverseasBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_auth_overseas is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENT_AUTH_PROMISE:{
                if ("layout/fragment_auth_promise_0".equals(tag)) {
                    return new AuthPromiseBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_auth_promise is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENT_AUTH_SEARCH:{
                if ("layout/fragment_auth_search_0".equals(tag)) {
                    return new FragmentAuthSearchBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_auth_search is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENT_AVATAR_EDITOR:{
                if ("layout/fragment_avatar_editor_0".equals(tag)) {
                    return new AvatarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_avatar_editor is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENT_COMMON_PUBLISH:{
                if ("layout/fragment_common_publish_0".equals(tag)) {
                    return new CommonPublishBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_common_publish is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENT_DETAIL_IMG:{
                if ("layout/fragment_detail_img_0".equals(tag)) {
                    return new FragmentDetailImgBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_detail_img is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENT_DETAIL_VIDEO:{
                if ("layout/fragment_detail_video_0".equals(tag)) {
                    // Index 15, fragment_detail_video, builds VideoPlayerBinding. As elsewhere,
                    // the pairing of layout and class is fixed only by this case.
                    return new VideoPlayerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_detail_video is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENT_EDITOR:{
                if ("layout/fragment_editor_0".equals(tag)) {
                    return new EditorFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_editor is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENT_INDEX:{
                if ("layout/fragment_index_0".equals(tag)) {
                    return new FragmentIndexBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_index is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENT_LESSON_TAG:{
                if ("layout/fragment_lesson_tag_0".equals(tag)) {
                    return new LessonTagBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_lesson_tag is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENT_LOCAL_AUDIO_LAYOUT:{
                if ("layout/fragment_local_audio_layout_0".equals(tag)) {
                    return new LocalAudioBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_local_audio_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENT_NORMAL_HOME:{
                if ("layout/fragment_normal_home_0".equals(tag)) {
                    return new NormalHomeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_normal_home is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENT_PDF_LIST:{
                if ("layout/fragment_pdf_list_0".equals(tag)) {
                    return new PdfListFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pdf_list is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENT_PROFILE:{
                if ("layout/fragment_profile_0".equals(tag)) {
                    return new ProfileEditBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENT_PUBLIC_ALBUM_PREVIEW:{
                if ("layout/fragment_public_album_preview_0".equals(tag)) {
                    return new AlbumPreviewBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_public_album_preview is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENT_PUBLISH_ALBUM:{
                if ("layout/fragment_publish_album_0".equals(tag)) {
                    return new PublishAlbumBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_publish_album is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENT_SPECIAL_HOME:{
                if ("layout/fragment_special_home_0".equals(tag)) {
                    return new FragmentSpecialHomeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_special_home is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENT_USER_CLASSROOM:{
                if ("layout/fragment_user_classroom_0".equals(tag)) {
                    return new ClassroomBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_user_classroom is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENT_USER_CUSTOMER_SERVICE:{
                if ("layout/fragment_user_customer_service_0".equals(tag)) {
                    return new FragmentCustomerServiceBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_user_customer_service is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENT_USER_FAV_FG:{
                if ("layout/fragment_user_fav_fg_0".equals(tag)) {
                    return new FragmentUserFavFgBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_user_fav_fg is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENT_USER_IMG_TEXT:{
                if ("layout/fragment_user_img_text_0".equals(tag)) {
                    return new UserImgTextListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_user_img_text is invalid. Received: " + tag);
            }
            // The expected tag keeps the resource's own spelling. A tag with any other spelling
            // fails this equals check and throws.
            case  LAYOUT_ADD_PUBLISH_WINIDOW:{
                if ("layout/layout_add_publish_winidow_0".equals(tag)) {
                    return new AddPublishWindowBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_add_publish_winidow is invalid. Received: " + tag);
            }
            case  LAYOUT_ALBUM_ITEM_PHOTO:{
                if ("layout/layout_album_item_photo_0".equals(tag)) {
                    return new AlbumItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_album_item_photo is invalid. Received: " + tag);
            }
            case  LAYOUT_ALBUM_PREVIEW_ITEM_PHOTO:{
                if ("layout/layout_album_preview_item_photo_0".equals(tag)) {
                    // Index 32, layout_album_preview_item_photo, builds LayoutAlbumItemBinding,
                    // while index 31 builds AlbumItemBindingImpl. The two photo layouts get
                    // different binding classes.
                    return new LayoutAlbumItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_album_preview_item_photo is invalid. Received: " + tag);
            }
            case  LAYOUT_AUDIO_ITEM:{
                if ("layout/layout_audio_item_0".equals(tag)) {
                    return new AudioPlayerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_audio_item is invalid. Received: " + tag);
            }
            case  LAYOUT_AUTH_ADD_IDENTITY_HEADER:{
                if ("layout/layout_auth_add_identity_header_0".equals(tag)) {
                    return new AuthAddIdentityBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_auth_add_identity_header is invalid. Received: " + tag);
            }
            case  LAYOUT_AUTH_CERTIFICATE_VIEW:{
                if ("layout/layout_auth_certificate_view_0".equals(tag)) {
                    return new AuthOverseasCertBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_auth_certificate_view is invalid. Received: " + tag);
            }
            case  LAYOUT_AUTH_ENTRY_CERT_HEADER:{
                if ("layout/layout_auth_entry_cert_header_0".equals(tag)) {
                    return new AuthEntryCertBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_auth_entry_cert_header is invalid. Received: " + tag);
            }
            case  LAYOUT_AUTH_IDENTITY_CHANGE_FOOTER:{
                if ("layout/layout_auth_identity_change_footer_0".equals(tag)) {
                    return new AuthIdentityChangeFooterBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_auth_identity_change_footer is invalid. Received: " + tag);
            }
            case  LAYOUT_AUTH_IDENTITY_CHANGE_HEADER:{
                if ("layout/layout_auth_identity_change_header_0".equals(tag)) {
                    return new AuthIdentityChangeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_auth_identity_change_header is invalid. Received: " + tag);
            }
            case  LAYOUT_AUTH_OVERSEAS_HEADER:{
                if ("layout/layout_auth_overseas_header_0".equals(tag)) {
                    return new LayoutAuthOverseasHeaderBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_auth_overseas_header is invalid. Received: " + tag);
            }
            case  LAYOUT_COMMON_PUBLISH_FOOTER:{
                if ("layout/layout_common_publish_footer_0".equals(tag)) {
                    return new PublishFooterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_common_publish_footer is invalid. Received: " + tag);
            }
            case  LAYOUT_COMMON_PUBLISH_HEADER:{
                if ("layout/layout_common_publish_header_0".equals(tag)) {
                    return new PublishAttachmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_common_publish_header is invalid. Received: " + tag);
            }
            case  LAYOUT_EDIT_ITEM:{
                if ("layout/layout_edit_item_0".equals(tag)) {
                    return new EditItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_edit_item is invalid. Received: " + tag);
            }
            case  LAYOUT_EDIT_ITEM_LESSON:{
                if ("layout/layout_edit_item_lesson_0".equals(tag)) {
                    return new LayoutEditItemLessonBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_edit_item_lesson is invalid. Received: " + tag);
            }
            case  LAYOUT_INFO_VIEW:{
                if ("layout/layout_info_view_0".equals(tag)) {
                    return new InfoViewBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_info_view is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEM_AUTH_EXAMPLE:{
                if ("layout/layout_item_auth_example_0".equals(tag)) {
                    return new AuthExampleItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_auth_example is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEM_AUTH_SEARCH_ENTRY:{
                if ("layout/layout_item_auth_search_entry_0".equals(tag)) {
                    return new AuthSearchEntryBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_auth_search_entry is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEM_IMAGE_CERTIFICATE:{
                if ("layout/layout_item_image_certificate_0".equals(tag)) {
                    return new ImageCertificateItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_image_certificate is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEM_IMAGE_PICK:{
                if ("layout/layout_item_image_pick_0".equals(tag)) {
                    return new CertificateUploadBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_image_pick is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEM_PDF_LIST:{
                if ("layout/layout_item_pdf_list_0".equals(tag)) {
                    return new PdfItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_pdf_list is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEM_TAG:{
                if ("layout/layout_item_tag_0".equals(tag)) {
                    // Index 50 is the last case of this block. A tag mismatch here still throws,
                    // so only indices with no case in this switch reach the null return below.
                    return new LessonTagDetailBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_tag is invalid. Received: " + tag);
            }
        }
        // Reached only for an index with no case above. With the table as filled, that means an
        // index of 51 or higher.
        return null;
    }

    /**
     * Builds the binding for indices 51 to 64 the same way as the first-half method: it checks tag
     * equality, constructs the binding on a match, throws IllegalArgumentException on a mismatch,
     * and returns null for an index with no case.
     */
    private final ViewDataBinding createBindingSecondHalf(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        switch(internalId) {
            case  LAYOUT_ITEM_TAG_TITLE:{
                // Example: a view inflated from layout_item_tag_title arrives with index 51 and
                // tag "layout/layout_item_tag_title_0", and gets a LayoutItemTagTitleBindingImpl.
                if ("layout/layout_item_tag_title_0".equals(tag)) {
                    return new LayoutItemTagTitleBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_tag_title is invalid. Received: " + tag);
            }
            case  LAYOUT_MINE_ITEM_ARTICLE:{
                if ("layout/layout_mine_item_article_0".equals(tag)) {
                    return new ImgTextItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_mine_item_article is invalid. Received: " + tag);
            }
            case  LAYOUT_MINE_ITEM_AUDIO:{
                if ("layout/layout_mine_item_audio_0".equals(tag)) {
                    // Index 53, layout_mine_item_audio, builds ItemLessonAudioBinding. The binding
                    // class name does not follow the layout name, so check this case before
                    // renaming either one.
                    return new ItemLessonAudioBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_mine_item_audio is invalid. Received: " + tag);
            }
            case  LAYOUT_MINE_ITEM_GRAPHIC:{
                if ("layout/layout_mine_item_graphic_0".equals(tag)) {
                    return new LayoutMineItemGraphicBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_mine_item_graphic is invalid. Received: " + tag);
            }
            case  LAYOUT_MINE_ITEM_HTML:{
                if ("layout/layout_mine_item_html_0".equals(tag)) {
                    return new ImgTextItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_mine_item_html is invalid. Received: " + tag);
            }
            case  LAYOUT_MINE_ITEM_PDF:{
                if ("layout/layout_mine_item_pdf_0".equals(tag)) {
                    return new MineItemPdfBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_mine_item_pdf is invalid. Received: " + tag);
            }
            case  LAYOUT_SPECIAL_CARD:{
                if ("layout/layout_special_card_0".equals(tag)) {
                    return new PersonalCardBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_special_card is invalid. Received: " + tag);
            }
            case  LAYOUT_SPECIAL_CLASSROOM:{
                if ("layout/layout_special_classroom_0".equals(tag)) {
                    return new LayoutSpecialClassroomBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_special_classroom is invalid. Received: " + tag);
            }
            case  LAYOUT_SPECIAL_ITEM_ARTICLE:{
                if ("layout/layout_special_item_article_0".equals(tag)) {
                    return new LayoutSpecialItemArticleBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_special_item_article is invalid. Received: " + tag);
            }
            case  LAYOUT_SPECIAL_ITEM_AUDIO:{
                if ("layout/layout_special_item_audio_0".equals(tag)) {
                    return new SpecialItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_special_item_audio is invalid. Received: " + tag);
            }
            case  LAYOUT_SPECIAL_ITEM_GRAPHIC:{
                if ("layout/layout_special_item_graphic_0".equals(tag)) {
                    // Index 61, the graphic layout, builds SpecialItemHtmlBindingImpl, and index
                    // 62, the html layout, builds SpecialItemPdfBindingImpl. Each pairing is set
                    // only by its case, so keep the index, tag literal and class of a case
                    // together when editing.
                    return new SpecialItemHtmlBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_special_item_graphic is invalid. Received: " + tag);
            }
            case  LAYOUT_SPECIAL_ITEM_HTML:{
                if ("layout/layout_special_item_html_0".equals(tag)) {
                    return new SpecialItemPdfBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_special_item_html is invalid. Received: " + tag);
            }
            case  LAYOUT_SPECIAL_ITEM_PDF:{
                if ("layout/layout_special_item_pdf_0".equals(tag)) {
                    return new SpecialItemDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_special_item_pdf is invalid. Received: " + tag);
            }
            case  LAYOUT_SPECIAL_ITEM_VIDEO:{
                if ("layout/layout_special_item_video_0".equals(tag)) {
                    return new SpecialItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_special_item_video is invalid. Received: " + tag);
            }
        }
        // An index of 50 or below, or above 64, has no case here and returns null. getDataBinder
        // then returns null as well.
        return null;
    }

    /**
     * Resolves a binding for a view inflated from layoutId. Example: a view from fragment_index
     * has index 17, and (17 - 1) / 50 = 0, so createBindingFirstHalf checks its tag against
     * "layout/fragment_index_0" and returns a FragmentIndexBindingImpl. An R.layout id not in the
     * table gives index 0 and a null result without reading the view. A known layout whose root
     * view has no tag throws RuntimeException, and a wrong tag throws IllegalArgumentException
     * from the creation method.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get yields 0 for an unknown key, and every real index is at least 1, so
        // the test below separates owned layouts from all others.
        int localizedLayoutId = layoutIdToIndex.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known, so views from layouts outside the
            // table are not inspected here.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // binder holds each block's result so that a null from one block can lead on to the
            // next case.
            ViewDataBinding binder;
            // layouts are handled in blocks of 50 per creation method
            switch((localizedLayoutId - 1) / 50) {
                // Block 0 covers indices 1 to 50. There is no break: if the first half returns
                // null, control falls through into case 1 and tries the second half with the same
                // index.
                case 0: {
                    binder = createBindingFirstHalf(bindingComponent, view, localizedLayoutId, tag);
                    if(binder != null) {
                        return binder;
                    }
                }
                // Block 1 covers indices 51 to 100, of which only 51 to 64 are used. An index
                // above 100 would give block 2, match no case and return null.
                case 1: {
                    binder = createBindingSecondHalf(bindingComponent, view, localizedLayoutId, tag);
                    if(binder != null) {
                        return binder;
                    }
                }
            }
        }
        // Reached for unknown layouts and for any index that neither creation method builds.
        return null;
    }

    /**
     * Variant for several root views of one layout. Only the first view's tag is checked, and a
     * known layout whose first view has no tag throws RuntimeException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] views, int layoutId) {
        // A null or empty array returns before any table lookup, so views[0] below cannot be out
        // of range.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdToIndex.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] is examined; the tags of the other views are not read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse of the tag check. Given a tag string such as "layout/fragment_index_0", it returns
     * R.layout.fragment_index. A null tag, or one not in LayoutIdMap, gives 0, the same value
     * layoutIdToIndex uses for "not known".
     */
    @Override
    public int getLayoutId(String tag) {
        // Returns 0 before the map is touched. HashMap.get would also return null for a null key
        // here, since no null key is ever put, so this check only reaches the same 0 sooner.
        if (tag == null) {
            return 0;
        }
        // Reading LayoutIdMap here runs its static initialiser on first use, so the map is filled
        // before this get. The Integer may be null, and unboxing a null would throw
        // NullPointerException, which the conditional on the next line prevents.
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the variable name for a binding variable id; for example, 2 gives "viewModel".
     * SparseArray.get returns null for an id not in VariableNameMap, and that null is passed
     * straight to the caller.
     */
    @Override
    public String convertBrIdToString(int id) {
        String tmpVal = VariableNameMap.variableNames.get(id);
        return tmpVal;
    }

    /**
     * Lists the other mappers this one depends on: the base-adapters mapper from the data binding
     * library and the mapper in this app's base subpackage. A new instance of each is created on
     * every call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two entries added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // The base-adapters mapper is added first, so it comes before the base subpackage's mapper
        // in the returned list.
        com.android.databinding.library.baseAdapters.DataBinderMapperImpl localizationMapper = new com.android.databinding.library.baseAdapters.DataBinderMapperImpl();
        result.add(localizationMapper);
            result.add(new com.baidu.eureka.base.DataBinderMapperImpl());
        return result;
    }

    /**
     * Maps tag strings to R.layout ids and is read only by getLayoutId. As a nested static class,
     * it is initialised on first access rather than when the outer class loads. Each key must be
     * the same literal the creation methods compare against, or getLayoutId and getDataBinder
     * would disagree about which layout a tag names.
     */
    private static class LayoutIdMap {
        /**
         * Holds one key per layout, 64 in all, the same layouts registered in layoutIdToIndex.
         */
        static final HashMap<String, Integer> layoutIds = 
            new HashMap<String, Integer>(64);

        static {
            // Each key is "layout/" followed by the layout's resource name and "_0". Each value is
            // the fully qualified R.layout id, the same id used as a key in layoutIdToIndex.
            layoutIds.put("layout/float_editor_layout_0", com.baidu.eureka.R.layout.float_editor_layout);
            layoutIds.put("layout/fragment_audio_recorder_0", com.baidu.eureka.R.layout.fragment_audio_recorder);
            layoutIds.put("layout/fragment_auth_add_identity_0", com.baidu.eureka.R.layout.fragment_auth_add_identity);
            layoutIds.put("layout/fragment_auth_area_0", com.baidu.eureka.R.layout.fragment_auth_area);
            layoutIds.put("layout/fragment_auth_entry_cert_0", com.baidu.eureka.R.layout.fragment_auth_entry_cert);
            layoutIds.put("layout/fragment_auth_example_0", com.baidu.eureka.R.layout.fragment_auth_example);
            layoutIds.put("layout/fragment_auth_home_0", com.baidu.eureka.R.layout.fragment_auth_home);
            layoutIds.put("layout/fragment_auth_identity_change_0", com.baidu.eureka.R.layout.fragment_auth_identity_change);
            layoutIds.put("layout/fragment_auth_overseas_0", com.baidu.eureka.R.layout.fragment_auth_overseas);
            layoutIds.put("layout/fragment_auth_promise_0", com.baidu.eureka.R.layout.fragment_auth_promise);
            layoutIds.put("layout/fragment_auth_search_0", com.baidu.eureka.R.layout.fragment_auth_search);
            layoutIds.put("layout/fragment_avatar_editor_0", com.baidu.eureka.R.layout.fragment_avatar_editor);
            layoutIds.put("layout/fragment_common_publish_0", com.baidu.eureka.R.layout.fragment_common_publish);
            layoutIds.put("layout/fragment_detail_img_0", com.baidu.eureka.R.layout.fragment_detail_img);
            layoutIds.put("layout/fragment_detail_video_0", com.baidu.eureka.R.layout.fragment_detail_video);
            layoutIds.put("layout/fragment_editor_0", com.baidu.eureka.R.layout.fragment_editor);
            layoutIds.put("layout/fragment_index_0", com.baidu.eureka.R.layout.fragment_index);
            layoutIds.put("layout/fragment_lesson_tag_0", com.baidu.eureka.R.layout.fragment_lesson_tag);
            layoutIds.put("layout/fragment_local_audio_layout_0", com.baidu.eureka.R.layout.fragment_local_audio_layout);
            layoutIds.put("layout/fragment_normal_home_0", com.baidu.eureka.R.layout.fragment_normal_home);
            layoutIds.put("layout/fragment_pdf_list_0", com.baidu.eureka.R.layout.fragment_pdf_list);
            layoutIds.put("layout/fragment_profile_0", com.baidu.eureka.R.layout.fragment_profile);
            layoutIds.put("layout/fragment_public_album_preview_0", com.baidu.eureka.R.layout.fragment_public_album_preview);
            layoutIds.put("layout/fragment_publish_album_0", com.baidu.eureka.R.layout.fragment_publish_album);
            layoutIds.put("layout/fragment_special_home_0", com.baidu.eureka.R.layout.fragment_special_home);
            layoutIds.put("layout/fragment_user_classroom_0", com.baidu.eureka.R.layout.fragment_user_classroom);
            layoutIds.put("layout/fragment_user_customer_service_0", com.baidu.eureka.R.layout.fragment_user_customer_service);
            layoutIds.put("layout/fragment_user_fav_fg_0", com.baidu.eureka.R.layout.fragment_user_fav_fg);
            layoutIds.put("layout/fragment_user_img_text_0", com.baidu.eureka.R.layout.fragment_user_img_text);
            layoutIds.put("layout/layout_add_publish_winidow_0", com.baidu.eureka.R.layout.layout_add_publish_winidow);
            layoutIds.put("layout/layout_album_item_photo_0", com.baidu.eureka.R.layout.layout_album_item_photo);
            layoutIds.put("layout/layout_album_preview_item_photo_0", com.baidu.eureka.R.layout.layout_album_preview_item_photo);
            layoutIds.put("layout/layout_audio_item_0", com.baidu.eureka.R.layout.layout_audio_item);
            layoutIds.put("layout/layout_auth_add_identity_header_0", com.baidu.eureka.R.layout.layout_auth_add_identity_header);
            layoutIds.put("layout/layout_auth_certificate_view_0", com.baidu.eureka.R.layout.layout_auth_certificate_view);
            layoutIds.put("layout/layout_auth_entry_cert_header_0", com.baidu.eureka.R.layout.layout_auth_entry_cert_header);
            layoutIds.put("layout/layout_auth_identity_change_footer_0", com.baidu.eureka.R.layout.layout_auth_identity_change_footer);
            layoutIds.put("layout/layout_auth_identity_change_header_0", com.baidu.eureka.R.layout.layout_auth_identity_change_header);
            layoutIds.put("layout/layout_auth_overseas_header_0", com.baidu.eureka.R.layout.layout_auth_overseas_header);
            layoutIds.put("layout/layout_common_publish_footer_0", com.baidu.eureka.R.layout.layout_common_publish_footer);
            layoutIds.put("layout/layout_common_publish_header_0", com.baidu.eureka.R.layout.layout_common_publish_header);
            layoutIds.put("layout/layout_edit_item_0", com.baidu.eureka.R.layout.layout_edit_item);
            layoutIds.put("layout/layout_edit_item_lesson_0", com.baidu.eureka.R.layout.layout_edit_item_lesson);
            layoutIds.put("layout/layout_info_view_0", com.baidu.eureka.R.layout.layout_info_view);
            layoutIds.put("layout/layout_item_auth_example_0", com.baidu.eureka.R.layout.layout_item_auth_example);
            layoutIds.put("layout/layout_item_auth_search_entry_0", com.baidu.eureka.R.layout.layout_item_auth_search_entry);
            layoutIds.put("layout/layout_item_image_certificate_0", com.baidu.eureka.R.layout.layout_item_image_certificate);
            layoutIds.put("layout/layout_item_image_pick_0", com.baidu.eureka.R.layout.layout_item_image_pick);
            layoutIds.put("layout/layout_item_pdf_list_0", com.baidu.eureka.R.layout.layout_item_pdf_list);
            layoutIds.put("layout/layout_item_tag_0", com.baidu.eureka.R.layout.layout_item_tag);
            layoutIds.put("layout/layout_item_tag_title_0", com.baidu.eureka.R.layout.layout_item_tag_title);
            layoutIds.put("layout/layout_mine_item_article_0", com.baidu.eureka.R.layout.layout_mine_item_article);
            layoutIds.put("layout/layout_mine_item_audio_0", com.baidu.eureka.R.layout.layout_mine_item_audio);
            layoutIds.put("layout/layout_mine_item_graphic_0", com.baidu.eureka.R.layout.layout_mine_item_graphic);
            layoutIds.put("layout/layout_mine_item_html_0", com.baidu.eureka.R.layout.layout_mine_item_html);
            layoutIds.put("layout/layout_mine_item_pdf_0", com.baidu.eureka.R.layout.layout_mine_item_pdf);
            layoutIds.put("layout/layout_special_card_0", com.baidu.eureka.R.layout.layout_special_card);
            layoutIds.put("layout/layout_special_classroom_0", com.baidu.eureka.R.layout.layout_special_classroom);
            layoutIds.put("layout/layout_special_item_article_0", com.baidu.eureka.R.layout.layout_special_item_article);
            layoutIds.put("layout/layout_special_item_audio_0", com.baidu.eureka.R.layout.layout_special_item_audio);
            layoutIds.put("layout/layout_special_item_graphic_0", com.baidu.eureka.R.layout.layout_special_item_graphic);
            layoutIds.put("layout/layout_special_item_html_0", com.baidu.eureka.R.layout.layout_special_item_html);
            layoutIds.put("layout/layout_special_item_pdf_0", com.baidu.eureka.R.layout.layout_special_item_pdf);
            // This is the last entry. A new layout needs a key here as well as a put in
            // layoutIdToIndex, an index constant, and a case in the creation method that matches
            // its index.
            layoutIds.put("layout/layout_special_item_video_0", com.baidu.eureka.R.layout.layout_special_item_video);
        }
    }
    /**
     * Names for the BR variable ids, read by convertBrIdToString. Id 0, "_all", stands for all
     * variables at once. Ids 1 and 2 are the two named variables.
     */
    private static class VariableNameMap {
        /**
         * The capacity of 4 covers the three entries. An id outside 0 to 2 has no name here, and
         * convertBrIdToString returns null for it.
         */
        static final SparseArray<String> variableNames = new SparseArray<String>(4);

        static {
            // Ids must match the variable ids the binding classes use. Changing a number here
            // changes which name convertBrIdToString reports for that id.
            variableNames.put(0, "_all");
            variableNames.put(1, "toolbarViewModel");
            // Of the three ids, 2 is the highest entry; adding a variable means adding its id and
            // name here so convertBrIdToString can report it.
            variableNames.put(2, "viewModel");
        }
    }
}
