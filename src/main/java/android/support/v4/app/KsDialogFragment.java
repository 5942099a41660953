package android.support.v4.app;

/**
 * DialogFragment that can also be shown after the host saved its state. It sits in the support
 * package to set the show flags DialogFragment keeps package-private.
 */
public class KsDialogFragment extends DialogFragment {

    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        mDismissed = false;
        mShownByMe = true;
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
