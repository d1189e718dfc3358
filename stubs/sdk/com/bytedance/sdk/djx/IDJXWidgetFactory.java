// Stand-in for the ByteDance short-drama SDK's widget factory (not served by any registry here):
// createDramaDetail builds the drama player widget (see DJXDramaDetailFragment).
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;

public interface IDJXWidgetFactory {
    IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params);
}
