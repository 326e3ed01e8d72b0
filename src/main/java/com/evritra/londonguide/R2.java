/*
 * Mirrors a subset of R.id under a second class so view bindings can name ids as R2.id entries.
 * Each entry copies the R.id value of the same name, so both name the same view.
 */
package com.evritra.londonguide;

/** ButterKnife R2: the ids that @BindView / @OnClick name as R2.id.*, equal to R's. */
public final class R2 {
    /**
     * Only ids listed here can be named through R2. An id added to a layout and bound this way
     * needs its own entry, with the same name as in R.
     */
    public static final class id {
        public static final int about_us_fragment_more = R.id.about_us_fragment_more;
        public static final int coord_layout_activity_map_search = R.id.coord_layout_activity_map_search;
        /**
         * coordinator and coordinatorLayout are separate ids, as are map and mapView, and progress
         * and progressBar; each entry copies only its own name.
         */
        public static final int coordinator = R.id.coordinator;
        public static final int coordinatorLayout = R.id.coordinatorLayout;
        public static final int developer_section_fragment_more = R.id.developer_section_fragment_more;
        public static final int developer_settings_fragment_more = R.id.developer_settings_fragment_more;
        public static final int dialog_message_tv = R.id.dialog_message_tv;
        public static final int dialog_title_tv = R.id.dialog_title_tv;
        public static final int empty = R.id.empty;
        public static final int faq_fragment_more = R.id.faq_fragment_more;
        public static final int indicator = R.id.indicator;
        public static final int licenses_fragment_more = R.id.licenses_fragment_more;
        public static final int map = R.id.map;
        public static final int mapView = R.id.mapView;
        public static final int message = R.id.message;
        public static final int pois = R.id.pois;
        public static final int poisRecyclerView = R.id.poisRecyclerView;
        public static final int progress = R.id.progress;
        public static final int progressBar = R.id.progressBar;
        public static final int progress_bar_activity_map_search = R.id.progress_bar_activity_map_search;
        public static final int rate_fragment_more = R.id.rate_fragment_more;
        public static final int settings_fragment_more = R.id.settings_fragment_more;
        public static final int terms_and_conditions_fragment_more = R.id.terms_and_conditions_fragment_more;
        public static final int title = R.id.title;
        /**
         * view_pager copies R.id.view_pager, so renaming it in R breaks this line at compile time.
         */
        public static final int view_pager = R.id.view_pager;
    }
}
