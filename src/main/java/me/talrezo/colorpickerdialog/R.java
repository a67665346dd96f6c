package me.talrezo.colorpickerdialog;

public final class R {
    private R() {}
    public static final class attr {
        private attr() {}

        public static int blueColor = 2130968708;
        public static int greenColor = 2130969191;
        public static int neutralColor = 2130969628;
        public static int redColor = 2130969754;
    }

    public static final class id {
        private id() {}

        public static int alpha = 2131361932;
        public static int alphaInt = 2131361933;
        public static int alphaLayout = 2131361934;
        public static int blue = 2131362014;
        public static int blueInt = 2131362015;
        public static int brightness = 2131362044;
        public static int brightnessInt = 2131362045;
        public static int buttonsContent = 2131362267;
        public static int cancel = 2131362279;
        public static int color = 2131362425;
        public static int colorContent = 2131362430;
        public static int colorHex = 2131362432;
        public static int confirm = 2131362474;
        public static int green = 2131362927;
        public static int greenInt = 2131362928;
        public static int hue = 2131362984;
        public static int hueInt = 2131362985;
        public static int pickerContent = 2131363629;
        public static int recycler = 2131363944;
        public static int red = 2131363966;
        public static int redInt = 2131363967;
        public static int saturation = 2131364044;
        public static int saturationInt = 2131364045;
        public static int slidersPager = 2131364190;
        public static int tabLayout = 2131364271;
    }

    public static final class drawable {
        private drawable() {}

        public static int colorpicker_bottom_border = 2131230976;
        public static int colorpicker_top_border = 2131230977;
    }

    public static final class layout {
        private layout() {}

        public static int colorpicker_dialog_color_picker = 2131558739;
        public static int colorpicker_item_color = 2131558740;
        public static int colorpicker_layout_hsv_picker = 2131558741;
        public static int colorpicker_layout_preset_picker = 2131558742;
        public static int colorpicker_layout_rgb_picker = 2131558743;
    }

    public static final class styleable {
        private styleable() {}

        public static int ColorPickerTheme_blueColor = 0;
        public static int ColorPickerTheme_greenColor = 1;
        public static int ColorPickerTheme_neutralColor = 2;
        public static int ColorPickerTheme_redColor = 3;
        public static int[] ColorPickerTheme = new int[] {
            2130968708,
            2130969191,
            2130969628,
            2130969754
        };
    }

    public static final class color {
        private color() {}

        public static int colorPickerDialog_blue = 2131099716;
        public static int colorPickerDialog_green = 2131099717;
        public static int colorPickerDialog_neutral = 2131099718;
        public static int colorPickerDialog_red = 2131099719;
    }

    public static final class string {
        private string() {}

        public static int colorPickerDialog_alpha = 2131951734;
        public static int colorPickerDialog_blue = 2131951735;
        public static int colorPickerDialog_brightness = 2131951736;
        public static int colorPickerDialog_dialogName = 2131951737;
        public static int colorPickerDialog_green = 2131951738;
        public static int colorPickerDialog_hsv = 2131951739;
        public static int colorPickerDialog_hue = 2131951740;
        public static int colorPickerDialog_preset = 2131951741;
        public static int colorPickerDialog_red = 2131951742;
        public static int colorPickerDialog_reset = 2131951743;
        public static int colorPickerDialog_rgb = 2131951744;
        public static int colorPickerDialog_saturation = 2131951745;
    }

    public static final class style {
        private style() {}

        public static int ColorPickerDialog = 2132017449;
        public static int Dark = 2132017451;
    }
}
