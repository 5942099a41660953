/*
 * Sizes a TextureView to a video's frame according to one of five fit styles. Subclasses store the
 * frame size in mVideoWidth and mVideoHeight, and onMeasure turns that size plus the chosen style
 * into measured dimensions. requestLayout lets a layout through only when the stored size has
 * changed since the last forwarded pass. setRenderStyle picks the style and always asks for a
 * fresh layout. isFullScreen, isSmallWindow and isShowWidth are the tests the automatic styles use
 * to choose between matching height and matching width.
 */
package com.baidu.eureka.library.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.TextureView;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;

@SuppressWarnings("NullableProblems")
public class BaseTextureView extends TextureView {

  /**
   * Fits the whole frame inside the measure specs, keeping the aspect ratio, then corrects for
   * 90-degree view rotations.
   */
  public static final int STYLE_DEFAULT = 0;

  /**
   * Keeps the measured height and scales width from it.
   */
  public static final int STYLE_MATCH_HEIGHT = 1;
  /**
   * Keeps the measured width and scales height from it.
   */
  public static final int STYLE_MATCH_WIDTH = 2;
  /**
   * Matches height when the display is wider than tall, otherwise matches width.
   */
  public static final int STYLE_MATCH_AUTO_MATCH = 3;
  /**
   * Matches width in a small parent; otherwise matches width when the video ratio is at least the
   * parent's, and height when it is not.
   */
  public static final int STYLE_MATCH_AUTO_MATCH_PRO = 4;

  /**
   * Frame size set by subclasses; until both values are positive, no style scales by the video's
   * aspect ratio.
   */
  protected int mVideoWidth;
  protected int mVideoHeight;

  private int mStyle = STYLE_DEFAULT;

  /**
   * Last size forwarded by requestLayout; both start at 0, so requests made before any nonzero
   * video size is stored are dropped.
   */
  private int mLastWidth = 0;
  private int mLastHeight = 0;

  /**
   * Reused metrics buffer, created on the first isFullScreen call.
   */
  private DisplayMetrics outMetrics;

  public BaseTextureView(Context context) {
    super(context);
  }

  public BaseTextureView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * True when the default display is wider than it is tall; a null context or a missing window
   * service counts as not full screen.
   */
  private boolean isFullScreen(Context context) {
    if (context == null) {
      return false;
    }
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    if (windowManager == null) {
      return false;
    }
    if (outMetrics == null) {
      outMetrics = new DisplayMetrics();
    }
    windowManager.getDefaultDisplay().getMetrics(outMetrics);
    return outMetrics.widthPixels > outMetrics.heightPixels;
  }

  /**
   * Compares the video's width-to-height ratio with the parent's, e.g. a 1920x1080 video (1.78) in
   * a 1080x1920 parent (0.56) returns true; with no parent it returns false.
   */
  private boolean isShowWidth() {
    ViewParent viewParent = getParent();
    if (viewParent != null) {
      View parent = (View) viewParent;
      if ((float) mVideoWidth / (float) mVideoHeight >= (float) parent.getWidth()
          / (float) parent.getHeight()) {
        return true;
      }
    }
    return false;
  }

  /**
   * True when the parent's height is at least 5 px below 202.5 dp in pixels; at density 2 the
   * threshold is 405 px, so a 400 px parent counts as small and a 401 px one does not.
   */
  private boolean isSmallWindow(Context context) {
    ViewParent viewParent = getParent();
    if (viewParent != null) {
      View parent = (View) viewParent;
      int num = dip2px(context, 202.5f) - parent.getHeight();
      if (num >= 5) {
        return true;
      }
    }
    return false;
  }

  /**
   * Adding 0.5 before the int cast rounds positive values to the nearest pixel: 202.5 dp at
   * density 3 gives 607.5 + 0.5 = 608.
   */
  public int dip2px(Context context, float dpValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dpValue * scale + 0.5f);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Every style starts from the size the specs allow; the branches below then overwrite one or
    // both sides.
    int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
    int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
    if (mStyle == STYLE_DEFAULT) {
      // Kept apart because width and height are rewritten below, and the rotation step needs the
      // unscaled default box.
      int defaultWidth = getDefaultSize(mVideoWidth, widthMeasureSpec);
      int defaultHeight = getDefaultSize(mVideoHeight, heightMeasureSpec);
      if (mVideoWidth > 0 && mVideoHeight > 0) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        // Both sides fixed: shrink whichever side overshoots the video ratio; a 1080x1080 box with
        // a 1920x1080 video finds 1920*1080 > 1080*1080 and sets height to 1080*1080/1920 = 607.
        if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
          if (mVideoWidth * height < width * mVideoHeight) {
            width = height * mVideoWidth / mVideoHeight;
          } else if (mVideoWidth * height > width * mVideoHeight) {
            height = width * mVideoHeight / mVideoWidth;
          }
        } else if (widthSpecMode == MeasureSpec.EXACTLY) {
          // Width fixed: height follows the ratio, unless an AT_MOST height limit is smaller than
          // the scaled value, in which case the limit is kept.
          int scaledHeight = width * mVideoHeight / mVideoWidth;
          if (heightSpecMode != MeasureSpec.AT_MOST || scaledHeight <= height) {
            height = scaledHeight;
          }
        } else if (heightSpecMode == MeasureSpec.EXACTLY) {
          // Height fixed: the mirror of the width-fixed case.
          int scaledWidth = height * mVideoWidth / mVideoHeight;
          if (widthSpecMode != MeasureSpec.AT_MOST || scaledWidth <= width) {
            width = scaledWidth;
          }
        } else {
          // Neither side fixed: start from the video's own size, and shrink the width to fit an
          // AT_MOST height limit. If the width still exceeds an AT_MOST width limit, keep that
          // limit and derive height from it instead.
          int scaledWidth = mVideoWidth;
          if (heightSpecMode == MeasureSpec.AT_MOST && mVideoHeight > height) {
            scaledWidth = height * mVideoWidth / mVideoHeight;
          } else {
            height = mVideoHeight;
          }
          if (widthSpecMode == MeasureSpec.AT_MOST && scaledWidth > width) {
            height = width * mVideoHeight / mVideoWidth;
          } else {
            width = scaledWidth;
          }
        }
      }
      // For any nonzero multiple of 90 degrees, including 180, the size is rescaled with its ratio
      // kept so that one side equals defaultWidth. Width takes that value when the orientation
      // test against the default box holds; height takes it otherwise.
      if (getRotation() != 0 && getRotation() % 90 == 0) {
        if (defaultWidth < defaultHeight ? width <= height : width > height) {
          height = (int) ((float) height * width / defaultWidth);
          width = defaultWidth;
        } else {
          width = (int) ((float) width * defaultWidth / height);
          height = defaultWidth;
        }
      }
    } else if (mStyle == STYLE_MATCH_HEIGHT) {
      if (mVideoWidth > 0 && mVideoHeight > 0) {
        // E.g. height 600 with a 1280x720 video gives width 1280 * (600/720) = 1066 after
        // truncation.
        width = (int) ((float) mVideoWidth * ((float) height / mVideoHeight));
      }
    } else if (mStyle == STYLE_MATCH_WIDTH) {
      if (mVideoWidth > 0 && mVideoHeight > 0) {
        height = (int) ((float) mVideoHeight * ((float) width / mVideoWidth));
      }
    } else if (mStyle == STYLE_MATCH_AUTO_MATCH) {
      if (mVideoWidth > 0 && mVideoHeight > 0) {
        // A landscape display counts as full screen here, so the height is kept and the width
        // follows.
        if (isFullScreen(getContext())) {
          width = (int) ((float) mVideoWidth * ((float) height / mVideoHeight));
        } else {
          height = (int) ((float) mVideoHeight * ((float) width / mVideoWidth));
        }
      }
    } else if (mStyle == STYLE_MATCH_AUTO_MATCH_PRO && mVideoWidth > 0 && mVideoHeight > 0) {
      if (isSmallWindow(getContext())) {
        height = (int) ((float) mVideoHeight * ((float) width / mVideoWidth));
      } else {
        if (!isShowWidth()) {
          width = (int) ((float) mVideoWidth * ((float) height / mVideoHeight));
        } else {
          height = (int) ((float) mVideoHeight * ((float) width / mVideoWidth));
        }
      }

    }
    setMeasuredDimension(width, height);
  }

  /**
   * Layout requests from this view pass through here, except the one made by setRenderStyle. It
   * only goes through when the video
   * size differs from the last forwarded size, whatever the caller.
   */
  @Override
  public void requestLayout() {
    // 视频尺寸未变化时不重新布局
    if (mLastWidth == mVideoWidth && mLastHeight == mVideoHeight) {
      return;
    }

    mLastWidth = mVideoWidth;
    mLastHeight = mVideoHeight;
    super.requestLayout();
  }

  /**
   * 设置宽高适配样式
   *
   * @param style 适配样式,设置0-4,其他数值将效果等同于0
   */
  public void setRenderStyle(int style) {
    // Any value other than 0-4 falls back to STYLE_DEFAULT. The following layout request is always
    // forwarded so that the new style is measured.
    if (style == STYLE_DEFAULT || style == STYLE_MATCH_HEIGHT || style == STYLE_MATCH_WIDTH
        || style == STYLE_MATCH_AUTO_MATCH || style == STYLE_MATCH_AUTO_MATCH_PRO) {
      this.mStyle = style;
    } else {
      this.mStyle = STYLE_DEFAULT;
    }

    super.requestLayout();
  }
}
