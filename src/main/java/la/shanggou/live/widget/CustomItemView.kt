/*
 * Builds a settings-style row from an inflated layout: an icon, title, subtitle, appended text,
 * info text with an optional trailing drawable, an enter arrow and a bottom divider. The init
 * block reads each XML attribute with a default and passes it through the same setters code uses,
 * so XML and runtime changes share one path. Most text and icon setters also toggle visibility,
 * hiding a part when given no content. Init finally sets the theme's selectable-item drawable as
 * foreground and a fixed minimum height.
 */
package la.shanggou.live.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.annotation.ColorInt
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.quararen.ut.DensityUtil2
import com.quararen.widget.R
import com.quararen.widget.databinding.LayoutCustomItemBinding
import kotlin.jvm.JvmOverloads

class CustomItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout; declared before init so the binding exists when init calls the setters.
     */
    private val binding = LayoutCustomItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val typedArray = context!!.obtainStyledAttributes(attrs, R.styleable.CustomItemView)
        // A missing icon attribute gives 0, which setIcon treats as no icon and hides the view.
        val icon = typedArray.getResourceId(R.styleable.CustomItemView_icon, 0)
        val iconSize = typedArray.getDimensionPixelSize(R.styleable.CustomItemView_iconSize, DensityUtil2.dp2px(50f))
        val title = typedArray.getString(R.styleable.CustomItemView_title)
        val textColor = typedArray.getColor(R.styleable.CustomItemView_titleTextColor,
                ContextCompat.getColor(context, R.color.colorText_4c4c4c))
        // Text sizes are read as plain floats, not dimensions, and TextView.setTextSize(float)
        // treats them as sp, so an XML value of 14 means 14sp.
        val textSize = typedArray.getFloat(R.styleable.CustomItemView_titleTextSize, 14f)
        val subtitle = typedArray.getString(R.styleable.CustomItemView_subtitle)
        val subtitleTextColor = typedArray.getColor(R.styleable.CustomItemView_subtitleTextColor,
                ContextCompat.getColor(context, R.color.colorText_878787))
        val subtitleTextSize = typedArray.getFloat(R.styleable.CustomItemView_subtitleTextSize,
                12f)
        val append = typedArray.getString(R.styleable.CustomItemView_append)
        val appendTextColor = typedArray.getColor(R.styleable.CustomItemView_appendTextColor,
                ContextCompat.getColor(context, R.color.colorPrimary))
        val appendTextSize = typedArray.getFloat(R.styleable.CustomItemView_appendTextSize, 12f)
        val info = typedArray.getString(R.styleable.CustomItemView_info)
        val infoTextColor = typedArray.getColor(R.styleable.CustomItemView_infoTextColor,
                ContextCompat.getColor(context, R.color.colorText_878787))
        val infoTextSize = typedArray.getFloat(R.styleable.CustomItemView_infoTextSize, 12f)
        val enterIcon = typedArray.getResourceId(R.styleable.CustomItemView_enterIcon,
                R.drawable.ic_enter)
        // Defaults to 1, and setDividerVisiable shows the divider only for 0, so without this
        // attribute the divider stays hidden.
        val showDivider = typedArray.getInt(R.styleable.CustomItemView_dividerVisiable, 1)
        val dividerColor = typedArray.getColor(R.styleable.CustomItemView_dividerColor,
                ContextCompat.getColor(context, R.color.color_eaeaea))
        val dividerHeight = typedArray.getDimensionPixelSize(R.styleable.CustomItemView_dividerHeight,
                DensityUtil2.dp2px(0.6f))
        val dividerLeftMargin = typedArray.getDimensionPixelSize(
                R.styleable.CustomItemView_dividerLeftMargin, 0)
        val dividerRightMargin = typedArray.getDimensionPixelSize(
                R.styleable.CustomItemView_dividerRightMargin, 0)
        // Padding is applied to the inner container through setPaddingValues, not to this view.
        val paddingLeft = typedArray.getDimensionPixelOffset(R.styleable.CustomItemView_paddingLeft,
                0)
        val paddingTop = typedArray.getDimensionPixelOffset(R.styleable.CustomItemView_paddingTop, 0)
        val paddingRight = typedArray.getDimensionPixelOffset(R.styleable.CustomItemView_paddingRight,
                0)
        val paddingBottom = typedArray.getDimensionPixelOffset(R.styleable.CustomItemView_paddingBottom,
                0)
        // Recycled before the setters run, which is possible because every value has already been
        // copied into a local.
        typedArray.recycle()

        setIcon(icon)
        setIconSize(iconSize)
        setTitle(title)
        setTitleTextColor(textColor)
        setTitleTextSize(textSize)
        setSubtitle(subtitle)
        setSubtitleTextColor(subtitleTextColor)
        setSubtitleTextSize(subtitleTextSize)
        setAppend(append)
        setAppendTextColor(appendTextColor)
        setAppendTextSize(appendTextSize)
        setInfo(info)
        setInfoTextColor(infoTextColor)
        setInfoTextSize(infoTextSize)
        setEnterIcon(enterIcon)
        setDividerVisiable(showDivider)
        setDividerLayout(dividerColor, dividerHeight, dividerLeftMargin, dividerRightMargin)
        setPaddingValues(paddingLeft, paddingTop, paddingRight, paddingBottom)
        // Resolves the theme's selectableItemBackground and sets the resulting drawable as
        // foreground, which a FrameLayout draws over its children to show touch feedback.
        val outValue = TypedValue()
        getContext().theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        val attrs = intArrayOf(android.R.attr.selectableItemBackground)
        val ta = getContext().theme.obtainStyledAttributes(outValue.resourceId, attrs)
        foreground = ta.getDrawable(0)
        ta.recycle()
        minimumHeight = resources.getDimensionPixelSize(R.dimen.height_mine_item)
    }


    /**
     * Any resource id of 0 or below counts as none and hides the icon; the title, subtitle, info
     * and enter setters follow the same rule.
     */
    fun setIcon(@DrawableRes icon: Int) {
        if (icon <= 0) {
            binding.icon.visibility = View.GONE
        } else {
            binding.icon.visibility = View.VISIBLE
            binding.icon.setImageResource(icon)
        }
    }

    fun setIcon(icon: Drawable?) {
        if (icon == null) {
            binding.icon.visibility = View.GONE
        } else {
            binding.icon.visibility = View.VISIBLE
            binding.icon.setImageDrawable(icon)
        }
    }

    /**
     * Writes into the existing layout params in place; during init this happens before the first
     * layout pass.
     */
    fun setIconSize(iconSize: Int) {
        binding.icon.layoutParams.width = iconSize
        binding.icon.layoutParams.height = iconSize
    }

    fun setTitle(@StringRes title: Int) {
        if (title <= 0) {
            binding.title.visibility = View.GONE
        } else {
            binding.title.visibility = View.VISIBLE
            binding.title.setText(title)
        }
    }

    /**
     * TextUtils.isEmpty treats null and an empty string alike, so either one hides the title.
     */
    fun setTitle(title: CharSequence?) {
        if (TextUtils.isEmpty(title)) {
            binding.title.visibility = View.GONE
        } else {
            binding.title.visibility = View.VISIBLE
            binding.title.setText(title)
        }
    }

    fun setTitleTextColor(@ColorInt color: Int) {
        binding.title.setTextColor(color)
    }

    fun setTitleTextSize(textSize: Float) {
        binding.title.setTextSize(textSize)
    }


    fun setSubtitle(@StringRes subtitle: Int) {
        if (subtitle <= 0) {
            binding.subtitle.visibility = View.GONE
        } else {
            binding.subtitle.visibility = View.VISIBLE
            binding.subtitle.setText(subtitle)
        }
    }

    fun setSubtitle(subtitle: CharSequence?) {
        if (TextUtils.isEmpty(subtitle)) {
            binding.subtitle.visibility = View.GONE
        } else {
            binding.subtitle.visibility = View.VISIBLE
            binding.subtitle.setText(subtitle)
        }
    }

    /**
     * Private, so subtitle size and color are set only from XML through init.
     */
    private fun setSubtitleTextSize(textSize: Float) {
        binding.subtitle.setTextSize(textSize)
    }

    private fun setSubtitleTextColor(@ColorInt color: Int) {
        binding.subtitle.setTextColor(color)
    }

    /**
     * Unlike the title, subtitle and info setters, the append setters never change visibility, and
     * this overload does not treat 0 as none, so it needs a valid string resource.
     */
    fun setAppend(@StringRes append: Int) {
        binding.append.setText(append)
    }

    fun setAppend(append: CharSequence?) {
        binding.append.setText(append)
    }

    fun setAppendTextColor(@ColorInt color: Int) {
        binding.append.setTextColor(color)
    }

    fun setAppendTextSize(textSize: Float) {
        binding.append.setTextSize(textSize)
    }

    fun setInfo(@StringRes info: Int) {
        if (info <= 0) {
            binding.info.visibility = View.GONE
        } else {
            binding.info.visibility = View.VISIBLE
            binding.info.setText(info)
        }
    }

    fun setInfo(info: CharSequence?) {
        if (TextUtils.isEmpty(info)) {
            binding.info.visibility = View.GONE
        } else {
            binding.info.visibility = View.VISIBLE
            binding.info.setText(info)
        }
    }

    fun setInfoTextColor(@ColorInt color: Int) {
        binding.info.setTextColor(color)
    }

    private fun setInfoTextSize(infoTextSize: Float) {
        binding.info.setTextSize(infoTextSize)
    }

    /**
     * Loads the drawable from the id and hands it to setInfoDrawable.
     */
    fun setInfoResourceId(@DrawableRes resId: Int) {
        setInfoDrawable(resources.getDrawable(resId))
    }

    /**
     * Null clears the compound drawables but leaves visibility as it is; a drawable goes at the
     * end side and forces the info view visible even when it has no text. Below API 17 no drawable
     * is set, yet the view is still made visible.
     */
    fun setInfoDrawable(drawable: Drawable?) {
        if (drawable == null) {
            if (Build.VERSION.SDK_INT >= 17) {
                binding.info.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }
        } else {
            if (Build.VERSION.SDK_INT >= 17) {
                binding.info.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
            }
            binding.info.visibility = View.VISIBLE
        }
    }

    fun setPaddingValues(left: Int, top: Int, right: Int, bottom: Int) {
        binding.container.setPadding(left, top, right, bottom)
    }

    private fun setEnterIcon(@DrawableRes icon: Int) {
        if (icon <= 0) {
            binding.enter.visibility = View.GONE
        } else {
            binding.enter.visibility = View.VISIBLE
            binding.enter.setImageResource(icon)
        }
    }

    /**
     * Any nonzero value hides the divider and only 0 shows it, e.g. 1 gives GONE.
     */
    fun setDividerVisiable(isVisiable: Int) {
        if (isVisiable != 0) {
            binding.bottomDivider.visibility = View.GONE
        } else {
            binding.bottomDivider.visibility = View.VISIBLE
        }
    }

    /**
     * The cast requires the divider's parent to be a FrameLayout; height and side margins are
     * written into its existing layout params.
     */
    fun setDividerLayout(@ColorInt color: Int, height: Int, leftMargin: Int, rightMargin: Int) {
        binding.bottomDivider.setBackgroundColor(color)
        val layoutParams = binding.bottomDivider.layoutParams as FrameLayout.LayoutParams
        layoutParams.leftMargin = leftMargin
        layoutParams.rightMargin = rightMargin
        layoutParams.height = height

    }

}
