/*
 * Keeps the view drifting diagonally inside a rectangle and bouncing off its edges. startMoving,
 * or a switch to VISIBLE, first resolves the range from the parent's visible rect, waiting for the
 * first layout if needed. It can also drop the view at a random spot. Then animateAcross runs one
 * horizontal ValueAnimator sweep, and its update listener derives y from x and a random angle. A
 * sweep ends at targetX or by a cancel at a vertical edge, and its end listener starts the next
 * sweep unless paused is set.
 */
package ran3.imgny6.fvndqvjayuc.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Random;

public class QfqFloatLayout extends FrameLayout {

  /** 随机角度 */
  public int angle = 60;
  /** 最大滑动时长 */
  public long maxDuration = 5000;

  /**
   * Area the view travels in, in the parent's coordinates; while empty it is filled lazily by
   * ensureMovingRange, and setMovingRange ignores null or empty input.
   */
  public final Rect movingRange = new Rect();
  /** 移动方向 true为向左，false为向右 */
  public boolean movingLeft;
  /** 向上移动 */
  public boolean movingUp;
  /** 开始x */
  public int startX;
  /** 开始y */
  public int startY;
  /** 目标x */
  public int targetX;
  /** 是否启动中 */
  public boolean moving;
  /** 是否暂停 */
  public boolean paused;

  /**
   * The current sweep; each animateAcross call builds a new animator and drops the previous one.
   */
  public ValueAnimator animator;

  public final Random random = new Random();

  public QfqFloatLayout(@NonNull Context context) {
    this(context, null);
  }

  public QfqFloatLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public QfqFloatLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public QfqFloatLayout(
          @NonNull Context context,
          @Nullable AttributeSet attrs,
          int defStyleAttr,
          int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);

    setTranslationZ(10);
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    // Sets paused so the end listener of the cancelled sweep stops instead of chaining another
    // sweep on a detached view.
    pause();
  }

  public void setMaxDuration(long maxDuration) {
    this.maxDuration = maxDuration;
  }

  public void setMovingRange(Rect movingRange) {
    if (movingRange == null || movingRange.isEmpty()) {
      return;
    }

    this.movingRange.set(movingRange);
  }

  @Override
  public void setVisibility(int visibility) {
    super.setVisibility(visibility);

    // Any value other than VISIBLE pauses; VISIBLE clears paused and calls startMoving(true),
    // which returns at once if moving is already set.
    if (visibility != VISIBLE) {
      pause();
    } else {
      paused = false;
      startMoving(true);
    }
  }

  /** 更新边缘 */
  public final void updateEdges() {
    final int width = getWidth();
    final float currentX = getX();

    // At x 0 the view heads right, and at the right edge it heads left; anywhere between it keeps
    // its previous direction. Example: range right 1000, width 200, x 800 gives movingLeft true
    // and targetX = movingRange.left.
    if (currentX == 0) {
      movingLeft = false;
    }

    if (currentX == movingRange.right - width) {
      movingLeft = true;
    }

    startX = (int) currentX;

    if (movingLeft) {
      targetX = movingRange.left;
    } else {
      targetX = movingRange.right - width;
    }
  }

  public final void show(boolean showNow) {
    ensureMovingRange();

    if (showNow) {
      setRandomPosition();
    }

    // Inside startMoving this VISIBLE follows the INVISIBLE set there; moving is already true, so
    // the nested startMoving returns early and only paused is reset.
    setVisibility(VISIBLE);

    animateAcross();
  }

  public void pause() {
    // paused must be set before cancel, because cancel ends the animator at once and the end
    // listener reads paused to choose between clearing moving and chaining a new sweep.
    paused = true;

    if (animator != null) {
      animator.cancel();
    }
  }

  public void startMoving(boolean showNow) {
    String message = "startMoving:" + moving;

    if (moving) {
      return;
    }

    moving = true;

    paused = false;

    if (showNow) {
      setVisibility(INVISIBLE);
    }

    // An empty range means its size is not known yet; the next global layout gives the view a size
    // and the parent a visible rect before show reads them, and the listener removes itself so
    // show runs once.
    if (movingRange.isEmpty()) {
      getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          getViewTreeObserver().removeOnGlobalLayoutListener(this);
          show(showNow);
        }
      });
    } else {
      show(showNow);
    }
  }

  /** 随机生成位置 */
  public final void setRandomPosition() {
    final int width = getWidth();
    final int height = getHeight();

    final int rangeWidth = movingRange.right - width;
    final int rangeHeight = movingRange.bottom - height;

    int x, y;

    // x = left + a random value in [0, right - width); with left 0, right 1000 and width 200 it
    // lands in 0..799, and a non-positive span leaves x unchanged.
    if (rangeWidth > 0) {
      x = movingRange.left + random.nextInt(rangeWidth);
      setX(x);

      String message = "setRandomPosition x:" + x;
    }

    if (rangeHeight > 0) {
      y = movingRange.top + random.nextInt(movingRange.bottom - height);
      setY(y);

      String message = "setRandomPosition y:" + y;
    }
  }

  /**
   * 开始滑动
   */
  public final void animateAcross() {
    // Returns unless the view is strictly smaller than the range on both axes; no sweep runs then,
    // so moving stays true.
    if (movingRange.width() <= getWidth() || movingRange.height() <= getHeight()) {
      return;
    }

    // Listeners are removed before cancel so cancelling the old sweep cannot fire its end listener
    // and start another animateAcross from inside this one.
    if (animator != null) {
      animator.removeAllListeners();

      if (animator.isRunning()) {
        animator.cancel();
      }

      animator = null;
    }

    startY = (int) getY();
    // 30° ~ 69°
    angle = 30 + random.nextInt(40);

    // 先计算边缘
    updateEdges();

    // Animates only a bare int from startX to targetX; the update listener applies it with setX.
    animator = ObjectAnimator.ofInt(startX, targetX);

    final int maxDistance = Math.abs(startX - targetX);
    // Duration scales the distance against a full sweep. With range right 1000, width 200, and
    // startX 400 moving right to 800: 400 / 800 * 5000 = 2500 ms.
    final long duration = (long) (maxDistance * 1.0f / (movingRange.right - getWidth()) * maxDuration);
    animator.setDuration(duration);

    animator.addUpdateListener(
            animation -> {
              final int currentX = (int) animation.getAnimatedValue();
              setX(currentX);

              int xMove;
              if (movingLeft) {
                xMove = maxDistance - currentX;
              } else {
                xMove = currentX - startX;
              }

              double yMove;
              if (movingUp) {
                // The vertical offset is xMove / tan(angle). At 45° a 100 px horizontal move
                // shifts y by 100 px; at 60° it shifts y by about 58 px.
                yMove = startY - xMove / Math.tan(Math.toRadians(angle));
              } else {
                yMove = startY + xMove / Math.tan(Math.toRadians(angle));
              }

              int currentY = (int) yMove;
              setY(currentY);

              // Reaching the bottom (or y 0 on the way up) flips movingUp and cancels the sweep.
              // The end listener then starts a fresh sweep from the current spot with a new angle.
              if (!movingUp && currentY >= movingRange.bottom - getHeight()) {
                movingUp = true;
                animator.cancel();
              }

              if (movingUp && currentY <= 0) {
                movingUp = false;
                animator.cancel();
              }
            });
    animator.addListener(
            new AnimatorListenerAdapter() {
              @Override
              public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if (paused) {
                  moving = false;
                } else {
                  animateAcross();
                }
              }
            });
    animator.start();
  }

  public final void ensureMovingRange() {
    // 动画进行的区域前提是view已经attach
    if (movingRange.isEmpty()) {
      ViewGroup parent = (ViewGroup) getParent();
      // Fills the range with the part of the parent that is on screen, in the parent's own
      // coordinates, which are the ones getX and getY use.
      parent.getLocalVisibleRect(movingRange);

      String message = "ensureMovingRange:" + movingRange.toShortString();
    }
  }

}
