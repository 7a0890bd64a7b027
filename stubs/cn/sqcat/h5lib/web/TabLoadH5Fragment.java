// Replacement for the H5 library's tab page: shown only for an advert tab, and no advert is configured, so the page stays plain.
package cn.sqcat.h5lib.web;

import androidx.fragment.app.Fragment;

public class TabLoadH5Fragment extends Fragment {
    public static TabLoadH5Fragment newFullInstance(String title, String url, String jsFunction, String userId) {
        return new TabLoadH5Fragment();
    }
}
