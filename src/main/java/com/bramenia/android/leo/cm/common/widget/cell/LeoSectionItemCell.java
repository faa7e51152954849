/*
 * Builds one list row as a custom linear layout: a leading section with header text or an icon, a
 * label, an optional hint, an arrow, a divider, an avatar and two small dots. init inflates the
 * layout into this view, copies the styled attributes into fields and then calls initView, which
 * looks up every child view and applies those fields once. Later getters, setters and render
 * methods each change single child views, and they depend on initView having filled the view
 * fields, which are null before it runs.
 */
package com.bramenia.android.leo.cm.common.widget.cell;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vallenix.android.solarcommonlegacy.ui.container.FbLinearLayout;
import com.bramenia.android.leo.cm.R;
import com.bramenia.android.leo.cm.StyleableAttrs;

import util.ClipNumberFormat;
import util.StringUtils;

public class LeoSectionItemCell extends FbLinearLayout {
    private ImageView arrow;
    private ImageView avatar;
    private ImageView avatarDot;
    /**
     * These public fields hold attribute values read in init, and initView applies them once, so
     * assigning one later changes nothing on screen unless a setter or another initView call
     * follows.
     */
    public int avatarId;
    private LinearLayout parentContainer;
    public String contentHint;
    private View divider;
    private FrameLayout firstSection;
    public boolean hasArrow;
    public boolean hasDivider;
    public boolean hasSwitch;
    public String headerText;
    public int headerTextColor;
    public int hintTextColor;
    private ImageView icon;
    public int iconId;
    public int imagePaddingLeft;
    public int imagePaddingRight;
    public String labelText;
    private int labelTextColor;
    private float labelTextSize;
    private ImageView newDot;
    private TextView header;
    private TextView hint;
    private TextView lable;
    private int preWidth;

    public LeoSectionItemCell(Context context) {
        super(context);
    }

    public LeoSectionItemCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeoSectionItemCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Shrinks the leading section to a fixed gap when there is neither header text nor icon.
    private void handleFrameLayout() {
        // The 16 dp gap is written into the section's current params object, and resetFrameLayout
        // undoes it by installing new wrap-content params.
        ViewGroup.LayoutParams params = this.firstSection.getLayoutParams();
        this.preWidth = params.width;
        params.width = ClipNumberFormat.dpToPx(16);
        this.header.setVisibility(8);
        this.icon.setVisibility(8);
    }

    // Makes the row taller so the avatar fits.
    private void handleHeight() {
        ViewGroup.LayoutParams params = this.parentContainer.getLayoutParams();
        params.height = ClipNumberFormat.dpToPx(91);
        this.parentContainer.setLayoutParams(params);
    }

    public ImageView getAvatar() {
        // Asking for the avatar also makes it visible (0 is View.VISIBLE), so a caller that loads
        // an image into the returned view needs no separate show call.
        this.avatar.setVisibility(0);
        return this.avatar;
    }

    public String getHint() {
        return this.hint.getText().toString();
    }

    public TextView getHintView() {
        return this.hint;
    }

    public ImageView getIcon() {
        // Restores the leading section to wrap-content size first, so an icon shown after
        // handleFrameLayout is not held to the 16 dp gap; unlike setIcon, the header is left as it
        // is.
        this.resetFrameLayout();
        this.icon.setVisibility(0);
        return this.icon;
    }

    public String getLabel() {
        return this.lable.getText().toString();
    }

    public int getLayoutId() {
        return R.layout.view_leo_section_cell;
    }

    /**
     * The dot beside the avatar is gone until renderAvatarDot shows it.
     */
    public boolean isAvatarDotVisable() {
        return this.avatarDot.getVisibility() == 0;
    }

    public boolean isNewDotVisible() {
        // True only for View.VISIBLE, so both INVISIBLE (4) and GONE (8) read as hidden.
        return this.newDot.getVisibility() == 0;
    }

    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        // With attachToRoot true the inflated children are added to this view, which is what lets
        // findViewById in initView find them.
        inflater.inflate(this.getLayoutId(), this, true);
        // Both style arguments are 0, so no default style is applied; each index below is a
        // position in the StyleableAttrs.LeoSectionItemCell array.
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.LeoSectionItemCell, 0, 0);
        this.headerText = array.getString(5);
        // Colours default to 0, which initView treats as unset, so an explicit colour value of 0
        // given in XML is never applied.
        this.headerTextColor = array.getInt(4, 0);
        this.hintTextColor = array.getInt(7, 0);
        this.labelText = array.getString(12);
        this.labelTextColor = array.getInt(13, 0);
        // Read already converted to pixels, with 0 meaning no size was given.
        this.labelTextSize = array.getDimensionPixelSize(14, 0);
        this.contentHint = array.getString(6);
        this.hasArrow = array.getBoolean(0, true);
        this.hasDivider = array.getBoolean(3, true);
        this.hasSwitch = array.getBoolean(15, false);
        this.iconId = array.getResourceId(8, 0);
        this.avatarId = array.getResourceId(1, 0);
        // These paddings are plain numbers in dp that initView converts, so with no attribute the
        // icon gets dpToPx(16) on the left and dpToPx(12) on the right.
        this.imagePaddingLeft = array.getInt(10, 16);
        this.imagePaddingRight = array.getInt(11, 12);
        // Recycled only after every value is copied into fields, and initView runs after that
        // because it reads those fields.
        array.recycle();
        this.initView();
    }

    public void initView() {
        this.parentContainer = (LinearLayout)this.findViewById(R.id.parent_container);
        this.icon = (ImageView)this.findViewById(R.id.cell_icon);
        this.lable = (TextView)this.findViewById(R.id.text_label);
        this.hint = (TextView)this.findViewById(R.id.content_hint);
        this.arrow = (ImageView)this.findViewById(R.id.image_arrow);
        this.divider = this.findViewById(R.id.divider_section);
        this.header = (TextView)this.findViewById(R.id.cell_header_text);
        this.newDot = (ImageView)this.findViewById(R.id.new_dot);
        this.firstSection = (FrameLayout)this.findViewById(R.id.first_section_group);
        this.avatar = (ImageView)this.findViewById(R.id.iv_avatar);
        this.avatarDot = (ImageView)this.findViewById(R.id.avatar_dot);
        this.icon.setPadding(ClipNumberFormat.dpToPx(this.imagePaddingLeft), 0, ClipNumberFormat.dpToPx(this.imagePaddingRight), 0);

        String text;
        // Header text wins: the icon resource is used only when the header text is null or empty,
        // and with neither the section shrinks to a 16 dp gap. For example, headerText "A" with
        // iconId set shows "A" and never sets the icon image.
        if (!StringUtils.isEmpty(text = this.headerText)) {
            this.header.setText(text);
            if (this.headerTextColor != 0) {
                this.header.setTextColor(this.headerTextColor);
            }

        } else {
            int iconRes;
            if ((iconRes = this.iconId) != 0) {
                this.icon.setImageResource(iconRes);
                this.header.setVisibility(8);
            } else {
                this.handleFrameLayout();
            }
        }

        if (this.hasArrow) {
            this.arrow.setVisibility(0);
        } else {
            // Here a missing arrow is GONE and frees its space, whereas setHasArrow(false) later
            // uses INVISIBLE and keeps it.
            this.arrow.setVisibility(8);
        }

        if (this.hasDivider) {
            this.divider.setVisibility(0);
        } else {
            // A hidden divider is INVISIBLE, so the row keeps the same height either way.
            this.divider.setVisibility(4);
        }

        // Only null hides the hint; an empty string still leaves the hint view visible with no
        // text.
        if ((text = this.contentHint) != null) {
            this.hint.setText(text);
            this.hint.setVisibility(0);
        } else {
            this.hint.setVisibility(8);
        }

        int color = this.hintTextColor;
        if (color != 0) {
            this.hint.setTextColor(color);
        }

        // Label colour and size from attributes are applied only when label text is also given;
        // without labelText both are ignored.
        if (this.labelText != null) {
            this.lable.setText(this.labelText);
            color = this.labelTextColor;
            if (color != 0) {
                this.lable.setTextColor(color);
            }

            float textSize = this.labelTextSize;
            if (textSize != 0.0F) {
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching the pixel size read in init.
                this.lable.setTextSize(0, textSize);
            }
        }

        int avatarRes;
        if ((avatarRes = this.avatarId) != 0) {
            this.avatar.setVisibility(0);
            this.avatar.setImageResource(avatarRes);
            // Only an avatar given by attribute grows the row to 91 dp; setAvatar later leaves the
            // height unchanged.
            this.handleHeight();
        } else {
            ImageView avatarView;
            if ((avatarView = this.avatar) != null) {
                avatarView.setVisibility(8);
            }
        }

    }

    public void renderAvatarDot(boolean visible) {
        this.avatarDot.setVisibility(visible ? 0 : 8);
    }

    public void renderNewDot(boolean visible) {
        this.newDot.setVisibility(visible ? 0 : 8);
    }

    public void resetFrameLayout() {
        LinearLayout.LayoutParams params;
        (params = new LinearLayout.LayoutParams(-2, -2)).gravity = 16;
        this.firstSection.setLayoutParams(params);
    }

    public void setAvatar(int resId) {
        if (resId != 0) {
            this.avatar.setVisibility(0);
            this.avatar.setImageResource(resId);
        }

    }

    public void setHasArrow(boolean hasArrow) {
        this.hasArrow = hasArrow;
        if (this.hasArrow) {
            this.arrow.setVisibility(0);
        } else {
            this.arrow.setVisibility(4);
        }

    }

    public void setHasDivider(boolean hasDivider) {
        this.hasDivider = hasDivider;
        if (this.hasDivider) {
            this.divider.setVisibility(0);
        } else {
            this.divider.setVisibility(4);
        }

    }

    public void setHint(String text) {
        // The hint is shown on every call, even when the text is null or empty.
        this.hint.setText(text);
        this.hint.setVisibility(0);
    }

    public void setHintColor(int color) {
        this.hint.setTextColor(color);
    }

    public void setIcon(int resId) {
        // A 0 resource id is ignored; otherwise the section leaves any gap, the icon shows and the
        // header hides, so icon and header text never show together after this.
        if (resId != 0) {
            this.resetFrameLayout();
            this.icon.setVisibility(0);
            this.icon.setImageResource(resId);
            this.header.setVisibility(8);
        }
    }

    public void setIconUrl(String url) {
        // A null or empty URL is ignored. iconId, the resource set as the icon's
        // attribute, is the placeholder.
        if (!TextUtils.isEmpty(url)) {
            this.resetFrameLayout();
            this.icon.setVisibility(0);
            this.header.setVisibility(8);
            Glide.with(this.getContext()).load(url).placeholder(this.iconId).into(this.icon);
        }
    }

    public void setLabelTextColor(int labelTextColor) {
        this.labelTextColor = labelTextColor;
        this.lable.setTextColor(labelTextColor);
    }

    public void setLabelTextSize(float labelTextSize) {
        this.labelTextSize = labelTextSize;
        this.lable.setTextSize(0, labelTextSize);
    }

    public void setLableText(CharSequence text) {
        this.lable.setText(text);
    }
}
