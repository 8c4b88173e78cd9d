/*
 * Reads elevation overlay settings from the Context's theme once, at construction, into final
 * fields: an enable flag, overlay, accent and surface colors, and the display density.
 */
package material.elevation;

import android.content.Context;

import com.tormebex.sports.android.R;

import color.ColorResolver;

import theme.AttrResolver;

public final class ElevationOverlayProvider {
  
  public static final int DEFAULT_ELEVATION;
  public final boolean elevationOverlayEnabled;
  public final int overlayColor;
  public final int overlayAccentColor;
  public final int surfaceColor;
  public final float density;

  public ElevationOverlayProvider(Context context) {
    // The flag lookup gets false and each color lookup gets 0 as its last argument.
    boolean enabled = AttrResolver.getBoolean(context, R.attr.elevationOverlayEnabled, false);
    int color = ColorResolver.getColor(context, R.attr.elevationOverlayColor, 0);
    int color2 = ColorResolver.getColor(context, R.attr.elevationOverlayAccentColor, 0);
    int color3 = ColorResolver.getColor(context, R.attr.colorSurface, 0);
    float density = context.getResources().getDisplayMetrics().density;
    this.elevationOverlayEnabled = enabled;
    this.overlayColor = color;
    this.overlayAccentColor = color2;
    this.surfaceColor = color3;
    this.density = density;
  }

  static {
    // Math.round on 12.75 × 0.4 = 5.1 gives 5, which is narrowed from long to int.
    DEFAULT_ELEVATION = (int)Math.round((double)12.75f * 0.4);
  }

  
}
