package tv.danmaku.ijk.media.playerLib;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int ijkLib__relativeLayout = 2131296607;
        public static final int render_view = 2131296839;
        public static final int rll_options = 2131296865;
        public static final int iv_background = 2131296652;
        public static final int normal = 2131296774;
        public static final int faster = 2131296528;
        public static final int slower = 2131296911;
        public static final int mediacontroller_play_pause = 2131296759;
        public static final int mediacontroller_seekbar = 2131296760;
        public static final int mediacontroller_time_current = 2131296761;
        public static final int mediacontroller_time_total = 2131296762;

        private id() {
        }
    }

    public static final class drawable {
        public static final int ic_action_dark_filter = 2131230845;
        public static final int ic_action_dark_settings = 2131230846;
        public static final int ic_action_dark_aspect_ratio = 2131230844;
        public static final int ic_theme_play_arrow = 2131230852;
        public static final int ic_theme_description = 2131230850;
        public static final int ic_theme_folder = 2131230851;
        public static final int live_room_seek_bar_point = 2131230908;
        public static final int live_room_audio = 2131230907;
        public static final int scrubber_control_focused_holo = 2131230941;
        public static final int scrubber_control_disabled_holo = 2131230940;
        public static final int scrubber_control_normal_holo = 2131230942;
        public static final int scrubber_control_pressed_holo = 2131230943;
        public static final int scrubber_control_selector_holo = 2131230944;
        public static final int scrubber_primary_holo = 2131230945;
        public static final int scrubber_progress_horizontal_holo_dark = 2131230946;
        public static final int scrubber_secondary_holo = 2131230947;
        public static final int scrubber_track_holo_dark = 2131230948;

        private drawable() {
        }
    }

    public static final class color {
        public static final int black_overlay = 2131099683;
        public static final int ijk_color_blue_100 = 2131099728;
        public static final int ijk_color_blue_200 = 2131099729;
        public static final int ijk_color_blue_300 = 2131099730;
        public static final int ijk_color_blue_400 = 2131099731;
        public static final int ijk_color_blue_50 = 2131099732;
        public static final int ijk_color_blue_500 = 2131099733;
        public static final int ijk_color_blue_600 = 2131099734;
        public static final int ijk_color_blue_700 = 2131099735;
        public static final int ijk_color_blue_800 = 2131099736;
        public static final int ijk_color_blue_900 = 2131099737;
        public static final int ijk_color_blue_main = 2131099738;
        public static final int ijk_transparent_dark = 2131099739;

        private color() {
        }
    }

    public static final class dimen {
        public static final int space_70 = 2131165388;
        public static final int activity_vertical_margin = 2131165260;
        public static final int ijk_vertical_margin = 2131165363;
        public static final int activity_horizontal_margin = 2131165259;
        public static final int ijk_horizontal_margin = 2131165362;

        private dimen() {
        }
    }

    public static final class string {
        public static final int TrackType_audio = 2131689473;
        public static final int TrackType_video = 2131689478;
        public static final int TrackType_subtitle = 2131689475;
        public static final int TrackType_timedtext = 2131689476;
        public static final int TrackType_unknown = 2131689477;
        public static final int TrackType_metadata = 2131689474;
        public static final int VideoView_player_AndroidMediaPlayer = 2131689488;
        public static final int VideoView_player_IjkExoMediaPlayer = 2131689489;
        public static final int VideoView_player_IjkMediaPlayer = 2131689490;
        public static final int VideoView_player_none = 2131689491;
        public static final int VideoView_render_none = 2131689492;
        public static final int VideoView_render_surface_view = 2131689493;
        public static final int VideoView_render_texture_view = 2131689494;
        public static final int a_cache = 2131689495;
        public static final int app_name = 2131689525;
        public static final int close = 2131689534;
        public static final int exit = 2131689538;
        public static final int fps = 2131689539;
        public static final int media_information = 2131689557;
        public static final int mi__selected_audio_track = 2131689558;
        public static final int mi__selected_video_track = 2131689559;
        public static final int mi_bit_rate = 2131689560;
        public static final int mi_channels = 2131689561;
        public static final int mi_codec = 2131689562;
        public static final int mi_frame_rate = 2131689563;
        public static final int mi_language = 2131689564;
        public static final int mi_length = 2131689565;
        public static final int mi_media = 2131689566;
        public static final int mi_pixel_format = 2131689567;
        public static final int mi_player = 2131689568;
        public static final int mi_profile_level = 2131689569;
        public static final int mi_resolution = 2131689570;
        public static final int mi_sample_rate = 2131689571;
        public static final int mi_stream_fmt1 = 2131689572;
        public static final int mi_type = 2131689573;
        public static final int recent = 2131689613;
        public static final int sample = 2131689620;
        public static final int settings = 2131689622;
        public static final int show_info = 2131689623;
        public static final int toggle_player = 2131689629;
        public static final int toggle_ratio = 2131689630;
        public static final int toggle_render = 2131689631;
        public static final int tracks = 2131689632;
        public static final int v_cache = 2131689638;
        public static final int vdec = 2131689639;

        private string() {
        }

        public static final int N_A = 2131689472;
        public static final int VideoView_ar_16_9_fit_parent = 2131689479;
        public static final int VideoView_ar_4_3_fit_parent = 2131689480;
        public static final int VideoView_ar_aspect_fill_parent = 2131689481;
        public static final int VideoView_ar_aspect_fit_parent = 2131689482;
        public static final int VideoView_ar_aspect_wrap_content = 2131689483;
        public static final int VideoView_ar_match_parent = 2131689484;
        public static final int VideoView_error_button = 2131689485;
        public static final int VideoView_error_text_invalid_progressive_playback = 2131689486;
        public static final int VideoView_error_text_unknown = 2131689487;
    }

    public static final class layout {
        public static final int ijk_media_control = 2131427469;

        private layout() {
        }
    }

    public static final class style {
        public static final int MediaController_SeekBar = 2131755182;
        public static final int MediaController_Text = 2131755183;

        private style() {
        }
    }
}
