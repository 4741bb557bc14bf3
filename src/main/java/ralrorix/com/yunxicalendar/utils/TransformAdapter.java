/*
 * A page transformer that scales and fades each page by its distance from the centre, clamped to a
 * floor. Pages more than one page width away are hidden.
 */
package ralrorix.com.yunxicalendar.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页动画：离开中心的页面缩小并变淡（缩到 85%，淡到 50%），屏幕外的页面透明。
 */
public class TransformAdapter implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0);
            return;
        }
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        // 缩小后把页面往中间拉回，避免两页之间出现空隙
        float margin = page.getWidth() * (1 - scale) / 2;
        page.setTranslationX(position < 0 ? margin : -margin);
        page.setScaleX(scale);
        page.setScaleY(scale);
        // Maps scale 0.85..1 linearly onto alpha 0.5..1. For example, position 0.1 gives scale 0.9
        // and alpha 0.5 + 0.05 / 0.15 * 0.5 ≈ 0.67, and any |position| of 0.15 or more stays at
        // 0.85 and 0.5.
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
