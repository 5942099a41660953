/*
 * Opens the title proof screen with a card that holds one proof picture, and with index 2. A
 * 21-character title is refused and a 5-character title is accepted. The accepted save finishes
 * the activity with RESULT_OK. The result holds the card under "cardPersonal", with the new title
 * and the former picture id, and the same index under "index".
 */
package com.baidu.eureka.page.authentication.identify;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.ViewGroup;

import com.baidu.eureka.databinding.AuthAddIdentityHeaderBinding;
import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.eureka.network.CardPersonal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The title proof screen keeps the former proof images, takes the new title and hands
 * the edited card back to the profile editor.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthAddIdentityFragmentTest {

    @Test
    public void newTitle_isHandedBackWithItsProof() {
        CardPersonal personal = new CardPersonal();
        personal.title = "研究员";
        personal.certPics = new ArrayList<>(Arrays.asList("p1"));
        personal.certPicUrls = new ArrayList<>(Arrays.asList("https://img.example/p1.jpg"));
        Bundle bundle = new Bundle();
        bundle.putSerializable(AuthAddIdentityFragment.KEY_CARD_PERSONAL, personal);
        // The index must come back unchanged in the result intent, as 2.
        bundle.putInt(AuthAddIdentityFragment.KEY_INDEX, 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class);
        intent.putExtra(ContainerActivity.FRAGMENT, AuthAddIdentityFragment.class.getCanonicalName());
        intent.putExtra(ContainerActivity.BUNDLE, bundle);
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        AuthAddIdentityFragment fragment = (AuthAddIdentityFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The former proof picture is loaded into the adapter as one image.
        assertEquals(1, fragment.viewModel.getAdapter().getImageList().size());

        ViewGroup list = fragment.binding.recyclerView;
        // 1080 | 0x40000000 puts the EXACTLY mode bit on a size of 1080. This is the same spec
        // MeasureSpec.makeMeasureSpec builds.
        list.measure(1080 | 0x40000000, 1920 | 0x40000000);
        list.layout(0, 0, 1080, 1920);
        // Child 0 of the laid-out list is the header holder, and its first child carries the
        // binding with the title input.
        ViewGroup headerHolder = (ViewGroup) list.getChildAt(0);
        AuthAddIdentityHeaderBinding header = DataBindingUtil.getBinding(headerHolder.getChildAt(0));

        // This title has 21 characters.
        header.nameInput.setText("这是一个远远超过十五个字的头衔名称用来测试");
        fragment.binding.toolbar.titleView.performClick();
        assertFalse(activity.isFinishing()); // over 15 characters: not accepted

        header.nameInput.setText("首席研究员");
        fragment.binding.toolbar.titleView.performClick();
        // idle lets the save run until the activity finishes.
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        CardPersonal result = (CardPersonal) shadow.getResultIntent().getSerializableExtra("cardPersonal");
        assertEquals("首席研究员", result.title);
        // certPics still holds "p1", so the former picture survives the title change.
        assertEquals(Arrays.asList("p1"), result.certPics);
        assertEquals(2, shadow.getResultIntent().getIntExtra("index", -1));
    }
}
