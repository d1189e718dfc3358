// Stand-in for the ByteDance short-drama SDK's entry point DJXSdk (not served by any registry
// here): the service is a small in-memory catalogue (DJXCatalog) and the factory makes a plain
// player fragment (DJXDramaDetailFragment). No init call is needed.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;

public final class DJXSdk {
    private static DJXCatalog sCatalog = new DJXCatalog();

    private DJXSdk() {
    }

    public static IDJXService service() {
        return sCatalog;
    }

    public static IDJXWidgetFactory factory() {
        return new IDJXWidgetFactory() {
            @Override
            public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
                final Fragment fragment = DJXDramaDetailFragment.newInstance(params);
                return () -> fragment;
            }
        };
    }

    static DJXCatalog catalog() {
        return sCatalog;
    }
}
