/*
 * Opens the lemma search with an initial word that should return two matches. It then searches a
 * word StubServer has no match for and checks that the empty text quotes that word. A third word
 * gives one match, and that row is tapped. The tap must finish the activity with
 * REQUEST_CODE_SEARCH as the result code and the picked LemmaDetail, lemma 3005, as the extra.
 */
package com.baidu.eureka.page.authentication;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.eureka.network.LemmaDetail;
import com.baidu.eureka.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.baidu.eureka.page.authentication.AuthTestSupport.layout;
import static com.baidu.eureka.page.authentication.AuthTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lemma search lists the server's matches or its empty text, and returns the pick. */
@RunWith(RobolectricTestRunner.class)
public class AuthSearchFragmentTest {

    @Before
    public void setUp() {
        AuthTestSupport.startServer();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void search_listsMatches_showsEmptyText_andReturnsPick() {
        Bundle bundle = new Bundle();
        bundle.putString(AuthSearchFragment.SEARCH_WORD_KEY, "银河");
        ContainerActivity activity = AuthTestSupport.start(ContainerActivity.class, AuthSearchFragment.class, bundle);
        AuthSearchFragment fragment = AuthTestSupport.fragment(activity);

        // The initial word from the bundle is searched without any editor action.
        waitFor(() -> fragment.adapter.getItemCount() == 2);
        assertEquals("猜您可能要添加的词条", fragment.binding.authSearchListDesc.getText().toString());

        fragment.binding.authSearchBarEdittext.setText("火星");
        // onEditorAction with IME_ACTION_SEARCH runs the search the way the keyboard's search key
        // would.
        fragment.binding.authSearchBarEdittext.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> fragment.binding.authSearchEmpty.getVisibility() == View.VISIBLE);
        assertEquals("没有找到与“火星”相关的词条", fragment.binding.emptyText.getText().toString());

        fragment.binding.authSearchBarEdittext.setText("黑洞");
        fragment.binding.authSearchBarEdittext.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> fragment.adapter.getItemCount() == 1);
        // Layout must run before findViewHolderForAdapterPosition can return a holder. The
        // position skips the top internal rows.
        layout(fragment.binding.recyclerView);
        fragment.binding.recyclerView
                .findViewHolderForAdapterPosition(fragment.binding.recyclerView.getTopInternalCount())
                .itemView.performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        // The result code is the search constant, not RESULT_OK, and the entry screen's
        // onActivityResult is called with that same value.
        assertEquals(AuthSearchFragment.REQUEST_CODE_SEARCH, shadow.getResultCode());
        LemmaDetail picked = (LemmaDetail) shadow.getResultIntent().getSerializableExtra(AuthSearchFragment.SEARCH_RESULT_KEY);
        assertEquals(3005, picked.lemmaId);
    }
}
