/*
 * Gathers independent static helpers: validating okhttp Response links and stripping a response
 * body, checking whether an okio Buffer looks like text, converting Kotlin durations, choosing
 * Material corner treatments, and pushing elevation values into MaterialShapeDrawable backgrounds.
 * It also offers precondition checks, null-safe equality, a compare-and-set helper and a
 * reflective addSuppressed. Two index-aligned tables of event names, B for long names and D for
 * short ones, are translated in both directions by fullEventName and shortEventName through
 * ParallelArrays.lookup. The file also holds many arrays of attribute resource ids. None of the
 * static methods writes a field, and none needs another to be called first.
 */
package d8;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import java.io.EOFException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import androidx.core.view.ViewCompat;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;

import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;

import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.connection.Exchange;
import okio.Buffer;

import s7.al0;
import s7.dl0;
import s7.dn0;
import s7.ep0;
import s7.me0;
import s7.nj;
import s7.qh0;
import s7.we1;

import y7.z9_2;

import app.vpn.de_2;

/**
 * Besides the static helpers, instances serve as ValueSupplier, dn0 and ep0 implementations
 * through the three overridden instance methods. The class keeps no instance fields, so the shared
 * instances A, m0 and o0 behave alike, though they are distinct objects.
 */
public class StaticHelpers implements ValueSupplier, dn0, ep0 {
    public static final StaticHelpers A = new StaticHelpers();
    /**
     * Long event names, aligned by index with the short names in D. Both arrays have 33 entries,
     * and each index of B pairs with the same index of D; for example, index 26 pairs
     * "session_start" with "_s". The four app_store_* names sit at indexes 10 to 13 in both
     * arrays, so each pairs with itself.
     */
    public static final String[] B = {"ad_activeview", "ad_click", "ad_exposure", "ad_query", "ad_reward",
            "adunit_exposure", "app_background", "app_clear_data", "app_exception", "app_remove", "app_store_refund",
            "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew",
            "app_upgrade", "app_update", "ga_campaign", "error", "first_open", "first_visit", "in_app_purchase",
            "notification_dismiss", "notification_foreground", "notification_open", "notification_receive", "os_update",
            "session_start", "session_start_with_rollout", "user_engagement", "ad_impression", "screen_view",
            "ga_extra_parameter", "firebase_campaign"};
    /**
     * Single-entry array; "ad_impression" is also entry 29 of B, whose partner at index 29 of D is
     * "_ai".
     */
    public static final String[] C = {"ad_impression"};
    /**
     * "_cmp" appears both at position 16 and at position 32, matching "ga_campaign" and
     * "firebase_campaign" in B. A lookup from "_cmp" therefore has two possible matches, and which
     * one is returned depends on ParallelArrays.lookup.
     */
    public static final String[] D = {"_aa", "_ac", "_xa", "_aq", "_ar", "_xu", "_ab", "_cd", "_ae", "_ui",
            "app_store_refund", "app_store_subscription_cancel", "app_store_subscription_convert",
            "app_store_subscription_renew", "_ug", "_au", "_cmp", "_err", "_f", "_v", "_iap", "_nd", "_nf", "_no",
            "_nr", "_ou", "_s", "_ssr", "_e", "_ai", "_vs", "_ep", "_cmp"};
    /**
     * Commerce event names; none of them appears in B or D, so the two name tables hold no partner
     * for any of them.
     */
    public static final String[] E = {"purchase", "refund", "add_payment_info", "add_shipping_info", "add_to_cart",
            "add_to_wishlist", "begin_checkout", "remove_from_cart", "select_item", "select_promotion", "view_cart",
            "view_item", "view_item_list", "view_promotion", "ecommerce_purchase", "purchase_refund",
            "set_checkout_option", "checkout_progress", "select_content", "view_search_results"};
    /**
     * Like the other int arrays down to k0, this lists attribute resource ids, mixing platform
     * android.R.attr ids with ids from the two app R classes. Any code that reads attributes by
     * their position in such an array depends on this exact order, so inserting or reordering
     * entries shifts every later index.
     */
    public static final int[] F = {app.video.download.hdplayer.R.attr.layout_scrollEffect,
            com.karumi.dexter.R.attr.layout_scrollFlags, com.karumi.dexter.R.attr.layout_scrollInterpolator};
    public static final int[] G = {app.video.download.hdplayer.R.attr.backgroundColor,
            app.video.download.hdplayer.R.attr.badgeGravity, app.video.download.hdplayer.R.attr.badgeRadius,
            app.video.download.hdplayer.R.attr.badgeTextColor, app.video.download.hdplayer.R.attr.badgeWidePadding,
            app.video.download.hdplayer.R.attr.badgeWithTextRadius, app.video.download.hdplayer.R.attr.horizontalOffset,
            app.video.download.hdplayer.R.attr.horizontalOffsetWithText,
            app.video.download.hdplayer.R.attr.maxCharacterCount, app.video.download.hdplayer.R.attr.number,
            app.video.download.hdplayer.R.attr.verticalOffset,
            app.video.download.hdplayer.R.attr.verticalOffsetWithText};
    public static final int[] H = {android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.elevation,
            com.karumi.dexter.R.attr.backgroundTint, app.video.download.hdplayer.R.attr.behavior_draggable,
            app.video.download.hdplayer.R.attr.behavior_expandedOffset, com.karumi.dexter.R.attr.behavior_fitToContents,
            app.video.download.hdplayer.R.attr.behavior_halfExpandedRatio, com.karumi.dexter.R.attr.behavior_hideable,
            com.karumi.dexter.R.attr.behavior_peekHeight, app.video.download.hdplayer.R.attr.behavior_saveFlags,
            com.karumi.dexter.R.attr.behavior_skipCollapsed,
            app.video.download.hdplayer.R.attr.gestureInsetBottomIgnored,
            app.video.download.hdplayer.R.attr.marginLeftSystemWindowInsets,
            app.video.download.hdplayer.R.attr.marginRightSystemWindowInsets,
            app.video.download.hdplayer.R.attr.marginTopSystemWindowInsets,
            app.video.download.hdplayer.R.attr.paddingBottomSystemWindowInsets,
            app.video.download.hdplayer.R.attr.paddingLeftSystemWindowInsets,
            app.video.download.hdplayer.R.attr.paddingRightSystemWindowInsets,
            app.video.download.hdplayer.R.attr.paddingTopSystemWindowInsets,
            app.video.download.hdplayer.R.attr.shapeAppearance,
            app.video.download.hdplayer.R.attr.shapeAppearanceOverlay};
    public static final int[] I = {android.R.attr.textAppearance, android.R.attr.textSize, android.R.attr.textColor,
            android.R.attr.ellipsize, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.checkable,
            com.karumi.dexter.R.attr.checkedIcon, com.karumi.dexter.R.attr.checkedIconEnabled,
            app.video.download.hdplayer.R.attr.checkedIconTint, com.karumi.dexter.R.attr.checkedIconVisible,
            com.karumi.dexter.R.attr.chipBackgroundColor, com.karumi.dexter.R.attr.chipCornerRadius,
            com.karumi.dexter.R.attr.chipEndPadding, com.karumi.dexter.R.attr.chipIcon,
            com.karumi.dexter.R.attr.chipIconEnabled, com.karumi.dexter.R.attr.chipIconSize,
            com.karumi.dexter.R.attr.chipIconTint, com.karumi.dexter.R.attr.chipIconVisible,
            com.karumi.dexter.R.attr.chipMinHeight, app.video.download.hdplayer.R.attr.chipMinTouchTargetSize,
            com.karumi.dexter.R.attr.chipStartPadding, com.karumi.dexter.R.attr.chipStrokeColor,
            com.karumi.dexter.R.attr.chipStrokeWidth, app.video.download.hdplayer.R.attr.chipSurfaceColor,
            com.karumi.dexter.R.attr.closeIcon, com.karumi.dexter.R.attr.closeIconEnabled,
            com.karumi.dexter.R.attr.closeIconEndPadding, com.karumi.dexter.R.attr.closeIconSize,
            com.karumi.dexter.R.attr.closeIconStartPadding, com.karumi.dexter.R.attr.closeIconTint,
            com.karumi.dexter.R.attr.closeIconVisible, app.video.download.hdplayer.R.attr.ensureMinTouchTargetSize,
            com.karumi.dexter.R.attr.hideMotionSpec, com.karumi.dexter.R.attr.iconEndPadding,
            com.karumi.dexter.R.attr.iconStartPadding, com.karumi.dexter.R.attr.rippleColor,
            app.video.download.hdplayer.R.attr.shapeAppearance,
            app.video.download.hdplayer.R.attr.shapeAppearanceOverlay, com.karumi.dexter.R.attr.showMotionSpec,
            com.karumi.dexter.R.attr.textEndPadding, com.karumi.dexter.R.attr.textStartPadding};
    public static final int[] J = {com.karumi.dexter.R.attr.checkedChip, com.karumi.dexter.R.attr.chipSpacing,
            com.karumi.dexter.R.attr.chipSpacingHorizontal, com.karumi.dexter.R.attr.chipSpacingVertical,
            app.video.download.hdplayer.R.attr.selectionRequired, com.karumi.dexter.R.attr.singleLine,
            com.karumi.dexter.R.attr.singleSelection};
    public static final int[] K = {app.video.download.hdplayer.R.attr.clockFaceBackgroundColor,
            app.video.download.hdplayer.R.attr.clockNumberTextColor};
    public static final int[] L = {app.video.download.hdplayer.R.attr.clockHandColor,
            app.video.download.hdplayer.R.attr.materialCircleRadius, app.video.download.hdplayer.R.attr.selectorSize};
    public static final int[] M = {com.karumi.dexter.R.attr.behavior_autoHide,
            app.video.download.hdplayer.R.attr.behavior_autoShrink};
    public static final int[] N = {android.R.attr.enabled, com.karumi.dexter.R.attr.backgroundTint,
            com.karumi.dexter.R.attr.backgroundTintMode, com.karumi.dexter.R.attr.borderWidth,
            com.karumi.dexter.R.attr.elevation, app.video.download.hdplayer.R.attr.ensureMinTouchTargetSize,
            com.karumi.dexter.R.attr.fabCustomSize, com.karumi.dexter.R.attr.fabSize,
            com.karumi.dexter.R.attr.hideMotionSpec, com.karumi.dexter.R.attr.hoveredFocusedTranslationZ,
            com.karumi.dexter.R.attr.maxImageSize, com.karumi.dexter.R.attr.pressedTranslationZ,
            com.karumi.dexter.R.attr.rippleColor, app.video.download.hdplayer.R.attr.shapeAppearance,
            app.video.download.hdplayer.R.attr.shapeAppearanceOverlay, com.karumi.dexter.R.attr.showMotionSpec,
            com.karumi.dexter.R.attr.useCompatPadding};
    public static final int[] O = {com.karumi.dexter.R.attr.behavior_autoHide};
    public static final int[] P = {com.karumi.dexter.R.attr.itemSpacing, com.karumi.dexter.R.attr.lineSpacing};
    public static final int[] Q = {android.R.attr.foreground, android.R.attr.foregroundGravity,
            com.karumi.dexter.R.attr.foregroundInsidePadding};
    public static final int[] R = {android.R.attr.inputType, app.video.download.hdplayer.R.attr.simpleItemLayout,
            app.video.download.hdplayer.R.attr.simpleItems};
    public static final int[] S = {android.R.attr.background, android.R.attr.insetLeft, android.R.attr.insetRight,
            android.R.attr.insetTop, android.R.attr.insetBottom, android.R.attr.checkable,
            com.karumi.dexter.R.attr.backgroundTint, com.karumi.dexter.R.attr.backgroundTintMode,
            com.karumi.dexter.R.attr.cornerRadius, com.karumi.dexter.R.attr.elevation, com.karumi.dexter.R.attr.icon,
            com.karumi.dexter.R.attr.iconGravity, com.karumi.dexter.R.attr.iconPadding,
            com.karumi.dexter.R.attr.iconSize, com.karumi.dexter.R.attr.iconTint, com.karumi.dexter.R.attr.iconTintMode,
            com.karumi.dexter.R.attr.rippleColor, app.video.download.hdplayer.R.attr.shapeAppearance,
            app.video.download.hdplayer.R.attr.shapeAppearanceOverlay, com.karumi.dexter.R.attr.strokeColor,
            com.karumi.dexter.R.attr.strokeWidth};
    public static final int[] T = {app.video.download.hdplayer.R.attr.checkedButton,
            app.video.download.hdplayer.R.attr.selectionRequired, com.karumi.dexter.R.attr.singleSelection};
    public static final int[] U = {android.R.attr.windowFullscreen, app.video.download.hdplayer.R.attr.dayInvalidStyle,
            app.video.download.hdplayer.R.attr.daySelectedStyle, app.video.download.hdplayer.R.attr.dayStyle,
            app.video.download.hdplayer.R.attr.dayTodayStyle, app.video.download.hdplayer.R.attr.nestedScrollable,
            app.video.download.hdplayer.R.attr.rangeFillColor, app.video.download.hdplayer.R.attr.yearSelectedStyle,
            app.video.download.hdplayer.R.attr.yearStyle, app.video.download.hdplayer.R.attr.yearTodayStyle};
    public static final int[] V = {android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop,
            android.R.attr.insetBottom, app.video.download.hdplayer.R.attr.itemFillColor,
            app.video.download.hdplayer.R.attr.itemShapeAppearance,
            app.video.download.hdplayer.R.attr.itemShapeAppearanceOverlay,
            app.video.download.hdplayer.R.attr.itemStrokeColor, app.video.download.hdplayer.R.attr.itemStrokeWidth,
            com.karumi.dexter.R.attr.itemTextColor};
    public static final int[] W = {com.karumi.dexter.R.attr.buttonTint,
            app.video.download.hdplayer.R.attr.centerIfNoTextEnabled,
            app.video.download.hdplayer.R.attr.useMaterialThemeColors};
    public static final int[] X = {com.karumi.dexter.R.attr.buttonTint,
            app.video.download.hdplayer.R.attr.useMaterialThemeColors};
    public static final int[] Y = {app.video.download.hdplayer.R.attr.shapeAppearance,
            app.video.download.hdplayer.R.attr.shapeAppearanceOverlay};
    public static final int[] Z = {android.R.attr.letterSpacing, android.R.attr.lineHeight,
            com.karumi.dexter.R.attr.lineHeight};
    public static final int[] a0 = {android.R.attr.textAppearance, android.R.attr.lineHeight,
            com.karumi.dexter.R.attr.lineHeight};
    public static final int[] b0 = {app.video.download.hdplayer.R.attr.logoAdjustViewBounds,
            app.video.download.hdplayer.R.attr.logoScaleType, app.video.download.hdplayer.R.attr.navigationIconTint,
            app.video.download.hdplayer.R.attr.subtitleCentered, app.video.download.hdplayer.R.attr.titleCentered};
    public static final int[] c0 = {app.video.download.hdplayer.R.attr.materialCircleRadius};
    public static final int[] d0 = {com.karumi.dexter.R.attr.behavior_overlapTop};
    public static final int[] e0 = {app.video.download.hdplayer.R.attr.cornerFamily,
            app.video.download.hdplayer.R.attr.cornerFamilyBottomLeft,
            app.video.download.hdplayer.R.attr.cornerFamilyBottomRight,
            app.video.download.hdplayer.R.attr.cornerFamilyTopLeft,
            app.video.download.hdplayer.R.attr.cornerFamilyTopRight, app.video.download.hdplayer.R.attr.cornerSize,
            app.video.download.hdplayer.R.attr.cornerSizeBottomLeft,
            app.video.download.hdplayer.R.attr.cornerSizeBottomRight,
            app.video.download.hdplayer.R.attr.cornerSizeTopLeft, app.video.download.hdplayer.R.attr.cornerSizeTopRight};
    public static final int[] f0 = {android.R.attr.maxWidth, app.video.download.hdplayer.R.attr.actionTextColorAlpha,
            app.video.download.hdplayer.R.attr.animationMode,
            app.video.download.hdplayer.R.attr.backgroundOverlayColorAlpha, com.karumi.dexter.R.attr.backgroundTint,
            com.karumi.dexter.R.attr.backgroundTintMode, com.karumi.dexter.R.attr.elevation,
            com.karumi.dexter.R.attr.maxActionInlineWidth};
    public static final int[] g0 = {com.karumi.dexter.R.attr.tabBackground, com.karumi.dexter.R.attr.tabContentStart,
            com.karumi.dexter.R.attr.tabGravity, com.karumi.dexter.R.attr.tabIconTint,
            com.karumi.dexter.R.attr.tabIconTintMode, com.karumi.dexter.R.attr.tabIndicator,
            com.karumi.dexter.R.attr.tabIndicatorAnimationDuration,
            app.video.download.hdplayer.R.attr.tabIndicatorAnimationMode, com.karumi.dexter.R.attr.tabIndicatorColor,
            com.karumi.dexter.R.attr.tabIndicatorFullWidth, com.karumi.dexter.R.attr.tabIndicatorGravity,
            com.karumi.dexter.R.attr.tabIndicatorHeight, com.karumi.dexter.R.attr.tabInlineLabel,
            com.karumi.dexter.R.attr.tabMaxWidth, com.karumi.dexter.R.attr.tabMinWidth,
            com.karumi.dexter.R.attr.tabMode, com.karumi.dexter.R.attr.tabPadding,
            com.karumi.dexter.R.attr.tabPaddingBottom, com.karumi.dexter.R.attr.tabPaddingEnd,
            com.karumi.dexter.R.attr.tabPaddingStart, com.karumi.dexter.R.attr.tabPaddingTop,
            com.karumi.dexter.R.attr.tabRippleColor, com.karumi.dexter.R.attr.tabSelectedTextColor,
            com.karumi.dexter.R.attr.tabTextAppearance, com.karumi.dexter.R.attr.tabTextColor,
            com.karumi.dexter.R.attr.tabUnboundedRipple};
    public static final int[] h0 = {android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
            android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
            android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius,
            android.R.attr.fontFamily, android.R.attr.textFontWeight, com.karumi.dexter.R.attr.fontFamily,
            com.karumi.dexter.R.attr.fontVariationSettings, com.karumi.dexter.R.attr.textAllCaps,
            app.video.download.hdplayer.R.attr.textLocale};
    public static final int[] i0 = {app.video.download.hdplayer.R.attr.textInputLayoutFocusedRectEnabled};
    public static final int[] j0 = {android.R.attr.enabled, android.R.attr.textColorHint, android.R.attr.maxWidth,
            android.R.attr.minWidth, android.R.attr.hint, android.R.attr.maxEms, android.R.attr.minEms,
            com.karumi.dexter.R.attr.boxBackgroundColor, com.karumi.dexter.R.attr.boxBackgroundMode,
            com.karumi.dexter.R.attr.boxCollapsedPaddingTop, com.karumi.dexter.R.attr.boxCornerRadiusBottomEnd,
            com.karumi.dexter.R.attr.boxCornerRadiusBottomStart, com.karumi.dexter.R.attr.boxCornerRadiusTopEnd,
            com.karumi.dexter.R.attr.boxCornerRadiusTopStart, com.karumi.dexter.R.attr.boxStrokeColor,
            app.video.download.hdplayer.R.attr.boxStrokeErrorColor, com.karumi.dexter.R.attr.boxStrokeWidth,
            app.video.download.hdplayer.R.attr.boxStrokeWidthFocused, com.karumi.dexter.R.attr.counterEnabled,
            com.karumi.dexter.R.attr.counterMaxLength, com.karumi.dexter.R.attr.counterOverflowTextAppearance,
            app.video.download.hdplayer.R.attr.counterOverflowTextColor, com.karumi.dexter.R.attr.counterTextAppearance,
            app.video.download.hdplayer.R.attr.counterTextColor, app.video.download.hdplayer.R.attr.endIconCheckable,
            app.video.download.hdplayer.R.attr.endIconContentDescription,
            app.video.download.hdplayer.R.attr.endIconDrawable, app.video.download.hdplayer.R.attr.endIconMode,
            app.video.download.hdplayer.R.attr.endIconTint, app.video.download.hdplayer.R.attr.endIconTintMode,
            app.video.download.hdplayer.R.attr.errorContentDescription, com.karumi.dexter.R.attr.errorEnabled,
            app.video.download.hdplayer.R.attr.errorIconDrawable, app.video.download.hdplayer.R.attr.errorIconTint,
            app.video.download.hdplayer.R.attr.errorIconTintMode, com.karumi.dexter.R.attr.errorTextAppearance,
            app.video.download.hdplayer.R.attr.errorTextColor, app.video.download.hdplayer.R.attr.expandedHintEnabled,
            com.karumi.dexter.R.attr.helperText, com.karumi.dexter.R.attr.helperTextEnabled,
            com.karumi.dexter.R.attr.helperTextTextAppearance, app.video.download.hdplayer.R.attr.helperTextTextColor,
            com.karumi.dexter.R.attr.hintAnimationEnabled, com.karumi.dexter.R.attr.hintEnabled,
            com.karumi.dexter.R.attr.hintTextAppearance, app.video.download.hdplayer.R.attr.hintTextColor,
            com.karumi.dexter.R.attr.passwordToggleContentDescription, com.karumi.dexter.R.attr.passwordToggleDrawable,
            com.karumi.dexter.R.attr.passwordToggleEnabled, com.karumi.dexter.R.attr.passwordToggleTint,
            com.karumi.dexter.R.attr.passwordToggleTintMode, app.video.download.hdplayer.R.attr.placeholderText,
            app.video.download.hdplayer.R.attr.placeholderTextAppearance,
            app.video.download.hdplayer.R.attr.placeholderTextColor, app.video.download.hdplayer.R.attr.prefixText,
            app.video.download.hdplayer.R.attr.prefixTextAppearance, app.video.download.hdplayer.R.attr.prefixTextColor,
            app.video.download.hdplayer.R.attr.shapeAppearance,
            app.video.download.hdplayer.R.attr.shapeAppearanceOverlay,
            app.video.download.hdplayer.R.attr.startIconCheckable,
            app.video.download.hdplayer.R.attr.startIconContentDescription,
            app.video.download.hdplayer.R.attr.startIconDrawable, app.video.download.hdplayer.R.attr.startIconTint,
            app.video.download.hdplayer.R.attr.startIconTintMode, app.video.download.hdplayer.R.attr.suffixText,
            app.video.download.hdplayer.R.attr.suffixTextAppearance, app.video.download.hdplayer.R.attr.suffixTextColor};
    public static final int[] k0 = {android.R.attr.textAppearance, com.karumi.dexter.R.attr.enforceMaterialTheme,
            com.karumi.dexter.R.attr.enforceTextAppearance};
    public static final nj l0 = new nj(1);
    /**
     * A second, separate instance; with no instance state it acts the same as A and o0, but
     * reference comparisons between these instances are false.
     */
    public static final StaticHelpers m0 = new StaticHelpers();
    public static final qh0 n0 = new qh0(1);
    public static final StaticHelpers o0 = new StaticHelpers();
    public static final me0 p0_3 = new me0(3);

    /**
     * Accepts a null response and returns at once. Otherwise the network, cache and prior links
     * must all be unset, checked in that order. The first one found set throws
     * IllegalArgumentException, whose message joins name with that field's text through
     * text.Strings.concat.
     */
    public static final void checkUnlinked(String name, Response response) {
        if (response != null) {
            if (response.networkResponse() != null) {
                throw new IllegalArgumentException(text.Strings.concat(name, ".networkResponse != null"));
            }
            if (response.cacheResponse() != null) {
                throw new IllegalArgumentException(text.Strings.concat(name, ".cacheResponse != null"));
            }
            if (response.priorResponse() != null) {
                throw new IllegalArgumentException(text.Strings.concat(name, ".priorResponse != null"));
            }
        }
    }

    /**
     * Maps both Kotlin units to java.util.concurrent.TimeUnit, so the result follows
     * TimeUnit.convert. Moving to a coarser unit truncates toward zero, so 1500 milliseconds to
     * seconds gives 1. Moving to a finer unit that overflows saturates at Long.MAX_VALUE or
     * Long.MIN_VALUE.
     */
    public static final long convertDuration(long value, DurationUnit sourceUnit, DurationUnit targetUnit) {
        Intrinsics.checkNotNullParameter(sourceUnit, "sourceUnit");
        Intrinsics.checkNotNullParameter(targetUnit, "targetUnit");
        return DurationUnitKt.toTimeUnit(targetUnit).convert(value, DurationUnitKt.toTimeUnit(sourceUnit));
    }

    /**
     * Only corner family 1 gives CutCornerTreatment. Family 0 and any other value, including
     * negatives, fall back to RoundedCornerTreatment.
     */
    public static CornerTreatment createCornerTreatment(int cornerFamily) {
        if (cornerFamily != 0) {
            if (cornerFamily != 1) {
                return new RoundedCornerTreatment();
            }
            return new CutCornerTreatment();
        }
        return new RoundedCornerTreatment();
    }

    // Checks whether the first code points of the buffer look like readable text.
    public static final boolean isProbablyUtf8(Buffer buffer) {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        try {
            // The leading bytes are copied into a separate buffer, so the caller's buffer keeps
            // its content and read position.
            Buffer prefix = new Buffer();
            long size = buffer.size();
            // At most 64 bytes are copied. That is exactly enough for 16 code points of up to 4
            // bytes each, so the cap never cuts into the code points the loop reads.
            buffer.copyTo(prefix, 0L, size > 64L ? 64L : size);
            // Stops after 16 code points or when the copy runs out; an empty buffer skips the loop
            // and counts as text.
            for (int i = 0; i < 16 && !prefix.exhausted(); i++) {
                int codePoint = prefix.readUtf8CodePoint();
                // Control characters fail the check unless they are whitespace: a NUL code point
                // gives false, while newline, tab and carriage return pass.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    /**
     * Only a MaterialShapeDrawable background is changed. Other backgrounds, or no background at all, are
     * left as they are.
     */
    public static void setElevation(View view, float elevation) {
        Drawable background = view.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            MaterialShapeDrawable drawable = (MaterialShapeDrawable) background;
            if (drawable.getElevation() != elevation) {
                drawable.setElevation(elevation);
            }
        }
    }

    /**
     * Runs only when the drawable's elevation overlay is enabled. The view's own elevation is left
     * out, because summing starts at its parent. It climbs while each parent is a View and stops
     * at the first non-View parent or at null; for example, a parent at 4 and a grandparent at 2
     * give 6.
     */
    public static void setParentAbsoluteElevation(View view, MaterialShapeDrawable drawable) {
        if (drawable.isElevationOverlayEnabled()) {
            ViewParent parent = view.getParent();
            float absoluteElevation = 0.0F;
            for (; parent instanceof View; parent = parent.getParent()) {
                View parentView = (View) parent;
                absoluteElevation += ViewCompat.getElevation(parentView);
            }
            if (drawable.getParentAbsoluteElevation() != absoluteElevation) {
                drawable.setParentAbsoluteElevation(absoluteElevation);
            }
        }
    }

    /**
     * Returns a copy whose body keeps the original content type and declared content length but
     * holds no bytes. Reading the copy's body yields nothing, while contentLength() still reports
     * 1024 for a 1024-byte original. All other fields, including the network, cache and prior
     * links and the exchange, carry over unchanged. response.body() must be non-null, since its
     * type and length are both read.
     */
    public static final Response stripBody(Response response) {
        ResponseBody emptyBody = okhttp3.internal.Util.EMPTY_RESPONSE;
        Request request = response.request();
        Protocol protocol = response.protocol();
        int code = response.code();
        String message = response.message();
        Handshake handshake = response.handshake();
        Headers.Builder headersBuilder = response.headers().newBuilder();
        Response networkResponse = response.networkResponse();
        Response cacheResponse = response.cacheResponse();
        Response priorResponse = response.priorResponse();
        long sentAt = response.sentRequestAtMillis();
        long receivedAt = response.receivedResponseAtMillis();
        Exchange exchange = response.exchange();
        ResponseBody body = ResponseBody.create(response.body().contentType(), response.body().contentLength(),
                new Buffer());
        // The code must be non-negative, and the request, protocol and message must be present.
        // Any violation throws IllegalStateException before a new Response is built.
        if (code < 0) {
            throw new IllegalStateException(b.Values.join("code < 0: ", code));
        }
        if (request == null) {
            throw new IllegalStateException("request == null");
        }
        if (protocol == null) {
            throw new IllegalStateException("protocol == null");
        }
        if (message == null) {
            throw new IllegalStateException("message == null");
        }
        Headers headers = headersBuilder.build();
        return new Response(request, protocol, message, code, handshake, headers, body, networkResponse, cacheResponse,
                priorResponse, sentAt, receivedAt, exchange);
    }

    @Override
    public Object zza_2() {
        Flag flag = Flags.b;
        return z9_2.B.zza().h();
    }

    /**
     * Null-safe equality. The same reference, including two nulls, counts as equal. A null first
     * argument is unequal to a non-null second one without calling equals, and otherwise
     * first.equals(second) decides.
     */
    public static boolean equal(Object first, Object second) {
        return first == second || first != null && first.equals(second);
    }

    /**
     * Groups de_2 entries by c() into LinkedLists that keep input order. A key is stored only when
     * the entry that finds no list for it has e() true; when e() is false, that entry goes into a
     * list that is then dropped. For [k with e() false, k with e() true, k with e() false], the
     * first entry is lost, the second creates and stores the list, and the third joins it, giving
     * k mapped to [second, third]. Non-de_2 elements throw ClassCastException.
     */
    public static Map groupByKey(List list) {
        HashMap map = new HashMap<>();
        for (de_2 entry : (List<de_2>) list) {
            List group = (List) map.get(entry.c());
            if (group == null) {
                group = new LinkedList<>();
                if (entry.e()) {
                    map.put(entry.c(), group);
                }
            }
            group.add(entry);
        }
        return map;
    }

    /**
     * Treats null the same as a zero-length sequence; a sequence of only spaces is not empty.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Rejects a null array through Intrinsics before wrapping it in Kotlin's array iterator, which
     * walks the elements in index order.
     */
    public static final Iterator iterator(Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return ArrayIteratorKt.iterator(array);
    }

    /**
     * Maps 0, 1, 2 and 3 to one more than themselves, that is 1 to 4. Every other input, whether
     * negative or above 3, gives 0; for example, 2 gives 3 and 7 gives 0.
     */
    public static int n(int value) {
        if (value != 0) {
            if (value != 1) {
                if (value != 2) {
                    if (value != 3) {
                        return 0;
                    }
                    return 4;
                }
                return 3;
            }
            return 2;
        }
        return 1;
    }

    /**
     * Valid indexes run from 0 to size - 1, so a size of 0 or less rejects every index. The
     * exception carries no message, and a passing call returns 0 whatever the index.
     */
    public static int checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException();
        }
        return 0;
    }

    /**
     * Translates a short name from D into the long name in B; for example, "_e" sits at index 28
     * of D beside "user_engagement" at index 28 of B.
     */
    public static String fullEventName(String name) {
        return ParallelArrays.lookup(name, D, B);
    }

    /**
     * Calls Throwable.addSuppressed through reflection. If the method cannot be found or the call
     * fails, the Exception is swallowed and target is left as it was; Errors are not caught.
     */
    public static void addSuppressed(Throwable target, Throwable suppressed) {
        try {
            Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(target, suppressed);
        } catch (Exception ignored) {}
    }

    /**
     * Installs value only while the reference holds null. A failed compareAndSet is retried as
     * long as the reference still reads null, and the call returns false once a non-null value is
     * seen. A true result means this call made the change; passing a null value returns true when
     * the reference is null but leaves it null.
     */
    public static boolean setIfNull(AtomicReference reference, Object value) {
        do {
            if (reference.compareAndSet(null, value)) {
                return true;
            }
        } while (reference.get() == null);
        return false;
    }

    /**
     * This is the reverse of fullEventName: the same lookup with the two arrays swapped.
     */
    public static String shortEventName(String name) {
        // For example, "session_start" gives "_s"; "ga_campaign" and "firebase_campaign" both have
        // "_cmp" as their partner in D.
        return ParallelArrays.lookup(name, B, D);
    }

    /**
     * Rejects null and the empty string with an IllegalArgumentException that carries no message.
     * It returns the same value, so the check can sit inside an assignment or an argument.
     */
    public static String checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    /**
     * Throws IllegalArgumentException without a message when condition is false; the matching
     * checkState overloads throw IllegalStateException instead.
     */
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * The message is cast only when condition is false. A null message gives an exception with
     * null text, and a non-String message throws ClassCastException in place of
     * IllegalArgumentException.
     */
    public static void checkArgument(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException((String) message);
        }
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    /**
     * The message is cast to String before the exception is built. This is the
     * IllegalStateException counterpart of checkArgument.
     */
    public static void checkState(boolean condition, Object message) {
        // As with checkArgument, a non-String message turns the failure into a ClassCastException,
        // and a null message leaves the exception without text.
        if (!condition) {
            throw new IllegalStateException((String) message);
        }
    }

    /**
     * Empty implementation: flag, context and value are all ignored, so the call has no effect.
     */
    @Override
    public void c(boolean flag, Context context, al0 value) {}

    /**
     * target must be a dl0, or the cast throws ClassCastException before a0 is called.
     */
    @Override
    public void d_4(Object target) {
        ((dl0) target).a0(we1.d(11, null, null));
    }
}
