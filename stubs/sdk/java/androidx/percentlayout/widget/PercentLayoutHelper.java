// Stand-in for androidx.percentlayout's PercentLayoutHelper (no registry here serves
// androidx.percentlayout): holds a child's percentages and applies them from measure to layout.
package androidx.percentlayout.widget;

import android.view.ViewGroup;

public class PercentLayoutHelper {

    /**
     * Fractions (0.5f = 50 %) of the parent's size; a negative value is unset. Width and left and
     * right margins are of the parent's width, the top margin of its height; aspectRatio is width
     * over height.
     */
    public static class PercentLayoutInfo {
        public float widthPercent = -1f;
        public float aspectRatio = -1f;
        public float leftMarginPercent = -1f;
        public float rightMarginPercent = -1f;
        public float topMarginPercent = -1f;

        private boolean applied;
        private int savedWidth;
        private int savedHeight;
        private int savedLeftMargin;
        private int savedRightMargin;
        private int savedTopMargin;

        /**
         * Sets the params from the percentages, keeping the original values for restore (a second
         * measure before the layout keeps the first originals).
         */
        void apply(ViewGroup.MarginLayoutParams params, int parentWidth, int parentHeight) {
            if (!applied) {
                savedWidth = params.width;
                savedHeight = params.height;
                savedLeftMargin = params.leftMargin;
                savedRightMargin = params.rightMargin;
                savedTopMargin = params.topMargin;
                applied = true;
            }
            if (widthPercent >= 0) {
                params.width = Math.round(parentWidth * widthPercent);
            }
            if (aspectRatio > 0 && params.width >= 0) {
                params.height = Math.round(params.width / aspectRatio);
            }
            if (leftMarginPercent >= 0) {
                params.leftMargin = Math.round(parentWidth * leftMarginPercent);
            }
            if (rightMarginPercent >= 0) {
                params.rightMargin = Math.round(parentWidth * rightMarginPercent);
            }
            if (topMarginPercent >= 0) {
                params.topMargin = Math.round(parentHeight * topMarginPercent);
            }
        }

        void restore(ViewGroup.MarginLayoutParams params) {
            if (applied) {
                params.width = savedWidth;
                params.height = savedHeight;
                params.leftMargin = savedLeftMargin;
                params.rightMargin = savedRightMargin;
                params.topMargin = savedTopMargin;
                applied = false;
            }
        }
    }
}
