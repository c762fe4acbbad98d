/*
 * Holds only the callback that the host Activity implements to receive a Uri from this page.
 */
package cc.zaldelio.adpublish.manager.anoi.fragment;

import android.net.Uri;

public class LeftFragment {

    /**
     * 由所在的 Activity 实现，接收本页面的交互。
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
