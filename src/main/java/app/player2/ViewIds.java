/*
 * Gives this package short names for the view ids used across the video screen and its cover
 * layouts, so view lookups need no R import. Ids are not scoped to a layout. If a name is declared
 * in several inflated covers, findViewById returns the first match in the subtree searched, so
 * look up from the specific cover's root.
 */
package app.player2;

/**
 * View ids of the video player layouts; each is the id aapt gives the view of the same name.
 */
public final class ViewIds {
    public static final int btn_replay = com.bramenia.android.leo.cm.R.id.btn_replay;
    public static final int btn_retry = com.bramenia.android.leo.cm.R.id.btn_retry;
    /**
     * coverBackground and tv_unLocked keep the exact casing of their resource names; each field's
     * reference must match the R field exactly for this class to compile.
     */
    public static final int coverBackground = com.bramenia.android.leo.cm.R.id.coverBackground;
    /**
     * The cover_player_controller_ ids share one prefix, as do the cover_player_header_ ids;
     * renaming a view in a layout means renaming its line here.
     */
    public static final int cover_player_controller_bottom_container = com.bramenia.android.leo.cm.R.id.cover_player_controller_bottom_container;
    public static final int cover_player_controller_image_view_play_state = com.bramenia.android.leo.cm.R.id.cover_player_controller_image_view_play_state;
    public static final int cover_player_controller_speed_controller = com.bramenia.android.leo.cm.R.id.cover_player_controller_speed_controller;
    public static final int cover_player_controller_text_view_curr_time = com.bramenia.android.leo.cm.R.id.cover_player_controller_text_view_curr_time;
    public static final int cover_player_controller_text_view_total_time = com.bramenia.android.leo.cm.R.id.cover_player_controller_text_view_total_time;
    public static final int cover_player_header_back_icon = com.bramenia.android.leo.cm.R.id.cover_player_header_back_icon;
    public static final int cover_player_header_container = com.bramenia.android.leo.cm.R.id.cover_player_header_container;
    public static final int cover_player_header_title = com.bramenia.android.leo.cm.R.id.cover_player_header_title;
    public static final int error_container = com.bramenia.android.leo.cm.R.id.error_container;
    public static final int header_content = com.bramenia.android.leo.cm.R.id.header_content;
    public static final int iv_logo = com.bramenia.android.leo.cm.R.id.iv_logo;
    public static final int loading_lottie_view = com.bramenia.android.leo.cm.R.id.loading_lottie_view;
    public static final int seek_bar = com.bramenia.android.leo.cm.R.id.seek_bar;
    /**
     * The six speed_ ids are unrelated ints; code handling them must name each constant rather
     * than derive one from another.
     */
    public static final int speed_0_5 = com.bramenia.android.leo.cm.R.id.speed_0_5;
    public static final int speed_0_75 = com.bramenia.android.leo.cm.R.id.speed_0_75;
    public static final int speed_1_0 = com.bramenia.android.leo.cm.R.id.speed_1_0;
    public static final int speed_1_25 = com.bramenia.android.leo.cm.R.id.speed_1_25;
    public static final int speed_1_5 = com.bramenia.android.leo.cm.R.id.speed_1_5;
    public static final int speed_2_0 = com.bramenia.android.leo.cm.R.id.speed_2_0;
    public static final int speed_container = com.bramenia.android.leo.cm.R.id.speed_container;
    public static final int ticket_entrance_container = com.bramenia.android.leo.cm.R.id.ticket_entrance_container;
    public static final int tv_error_reason = com.bramenia.android.leo.cm.R.id.tv_error_reason;
    public static final int tv_num_ticket = com.bramenia.android.leo.cm.R.id.tv_num_ticket;
    public static final int tv_unLocked = com.bramenia.android.leo.cm.R.id.tv_unLocked;
    public static final int video_container = com.bramenia.android.leo.cm.R.id.video_container;
    public static final int view_video = com.bramenia.android.leo.cm.R.id.view_video;
}
