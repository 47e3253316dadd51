/*
 * Lays a set of photos out as collage cells, draws them on screen, handles touches that select,
 * swap, drag, rotate and scale the cells, and renders the same content at export size to a JPEG
 * file. The constructor centres the collage with updateOffsets and calls rebuildLayout.
 * rebuildLayout asks CollageLayout for layout variants and builds one CollageLayer of CollagePiece
 * objects per variant into pages, while pageScores holds each page's smallest piece size;
 * currentPage picks the page that onDraw and saveCollage use. The view shares state with its
 * CollageActivity: the activity's bitmaps and parameters arrays stay index-aligned with the
 * pieces, and its freeMode, effectsPending, swapPending and textOnCanvas flags steer drawing and
 * touch handling. Touches go from onTouchEvent through dispatchTouch to selectPiece in grid mode
 * or raiseSelectedPiece in free mode. After a ratio change, relayout recomputes the geometry and
 * then reapplies the corner radius and spacing.
 */
package com.libs.collage.recycleview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Environment;
import android.support.v4.view.GestureDetectorCompat;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.libs.cd.blur.Parameter;
import com.libs.collage.filter.EffectsActivity;
import com.libs.cd.layout.CellBinding;
import com.libs.cd.layout.CollageLayout;
import com.libs.cd.layout.LayoutCell;
import com.libs.sticker.StickerData;
import com.libs.sticker.StickerView;
import com.libs.collage.text.TextData;
import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.AppInitializer;
import shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Custom View that reads and writes its owning CollageActivity's arrays and flags directly, so any
 * change to those fields there affects drawing and touch handling here.
 */
class CollageView extends View {
    /**
     * Owning activity; bitmaps, parameters, textList, stickerContainer and the mode flags are all
     * read from it on every draw and touch.
     */
    final CollageActivity activity;
    /**
     * AnimationTicker built in the constructor; startAnimation removes any pending post before
     * posting it again, so only one tick is queued at a time.
     */
    private Runnable animationRunnable;
    /**
     * Last radius passed to setCornerRadius, kept so relayout and setCurrentPage can apply it
     * again to the pieces of the page now shown.
     */
    float cornerRadius = 0.0F;
    /**
     * Index into pages; setCurrentPage wraps values that run past either end.
     */
    int currentPage = 0;
    Matrix textMatrix = new Matrix();
    /**
     * Set on ACTION_DOWN when the press lands on the selected free-mode piece's remove handle;
     * while it is true, moves are ignored, and the release calls onRemoveHandleReleased.
     */
    boolean removeHandleTouched = false;
    /**
     * Raw spacing value; setSpacing scales it by the current page's score before passing it to
     * each piece.
     */
    float spacing = 0.0F;
    /**
     * Paint for the blurred background bitmap, the export background and the overlay bitmap.
     */
    Paint bitmapPaint = new Paint();
    /**
     * Fills the collage rectangle when backgroundMode is 0; setPatternTexture may give it a
     * repeating bitmap shader, and the constructor later replaces it with a fresh white paint.
     */
    Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Drawn over the pieces into overlayRect by onDraw when set and not recycled.
     */
    Bitmap overlayBitmap; RectF overlayRect;
    /**
     * Selected piece index into the current page and into the activity's bitmaps and parameters;
     * -1 means no selection.
     */
    int selectedIndex = -1;
    /**
     * One CollageLayer per layout variant, all holding the same photos in different arrangements.
     */
    List pages = new ArrayList();
    /**
     * Mask drawables used by layout cells; indexOfMask returns a position in this array, and
     * maskBitmaps caches the decoded mask at the same position.
     */
    int[] maskResources = new int[]{
            R.drawable.mask_pip_6,
            R.drawable.mask_pip_11,
            R.drawable.mask_pip_12,
            R.drawable.mask_pip_28,
            R.drawable.mask_pip_29,
            R.drawable.mask_pip_15,
            R.drawable.mask_pip_43,
            R.drawable.mask_pip_44,
            R.drawable.mask_pip_39,
            R.drawable.mask_pip_18,
            R.drawable.mask_pip_48,
            R.drawable.mask_pip_10,
            R.drawable.mask_pip_25,
            R.drawable.mask_pip_24,
            R.drawable.masking_1,
            R.drawable.masking_2,
            R.drawable.masking_3,
            R.drawable.masking_4,
            R.drawable.masking_5,
            R.drawable.masking_6,
            R.drawable.masking_7,
            R.drawable.masking_8,
            R.drawable.masking_9,
            R.drawable.masking_10,
            R.drawable.masking_11,
            R.drawable.masking_12,
            R.drawable.masking_13,
            R.drawable.masking_14,
            R.drawable.masking_15,
            R.drawable.masking_16,
            R.drawable.masking_17,
            R.drawable.masking_18,
            R.drawable.masking_19,
            R.drawable.masking_20};
    /**
     * Parallel to pages: entry i is the smallest getMinSize of page i's pieces, used by setSpacing
     * to scale spacing to the page.
     */
    ArrayList pageScores = new ArrayList();
    /**
     * Collage height as a multiple of activity.screenWidth, set by computeAspect.
     */
    float aspectY = 1.0F;
    /**
     * Collage width as a multiple of activity.screenWidth; below 1 only when computeAspect caps a
     * tall ratio.
     */
    float aspectX = 1.0F;
    /**
     * Grid-mode zoom factor from toZoomFactor; 1 means unzoomed, and smaller values shrink the
     * collage around its centre.
     */
    float zoom = 1.0F;
    /**
     * Zoom matrix set on the canvas in grid mode before pieces are drawn.
     */
    Matrix baseMatrix = new Matrix();
    /**
     * Seek bar progress captured by startAnimation and added to every value progressToDelta
     * returns.
     */
    int progressOffset = 0;
    boolean animating = false;
    int animationStep = 0;
    /**
     * Number of animation steps; halfSegments is derived from it in the constructor.
     */
    int segmentCount = 31;
    int halfSegments;
    /**
     * Left edge of the collage rectangle in view coordinates, so the rectangle is centred
     * horizontally; pieces are built with this offset.
     */
    int offsetX;
    /**
     * Top edge of the collage rectangle in view coordinates, centring it vertically against
     * screenHeight.
     */
    int offsetY;
    int frameDelay;
    int touchSlop;
    int stepDuration;
    long startTime;
    Rect boundsRect;
    Matrix textDrawMatrix;
    RectF destRect;
    RectF contentRect;
    RectF topMask;
    RectF leftMask;
    RectF rightMask;
    RectF bottomMask;
    boolean locked;
    Paint outsidePaint;
    /**
     * Pointer whose position drives drags; reset to 1 on release and cancel, and replaced when
     * that pointer lifts in a multi-touch gesture.
     */
    private int activePointerId;
    PointF lastPoint;
    Matrix pieceMatrix;
    private float startAngle;
    float minScale;
    boolean zoomHandleTouched;
    /**
     * Last x used for drag deltas; each move translates by the difference and then stores the new
     * x.
     */
    float down_x;
    float down_y;
    /**
     * Centre of the selected piece as returned by getCenter; index 0 is x and index 1 is y, used
     * for rotate and scale around that point.
     */
    float[] controlPoints;
    /**
     * MSCALE_X entry of the selected piece's matrix, refreshed whenever a selection is made.
     */
    float currentScale;
    float[] matrixValues;
    /**
     * Copy of baseMatrix taken when an animation starts.
     */
    Matrix savedMatrix;
    float lastRotation;
    RotationListener rotationListener;
    int blurRadius;
    /**
     * 0 fills the collage with backgroundPaint, 1 draws the blurred backgroundBitmap through
     * srcRect; both onDraw and saveCollage follow this choice.
     */
    int backgroundMode;
    Bitmap backgroundBitmap;
    Bitmap patternBitmap;
    /**
     * Centred crop of backgroundBitmap matching the collage ratio, recomputed by fitSourceRect
     * whenever the bitmap or the ratio changes.
     */
    Rect srcRect;
    /**
     * Lazy cache of ALPHA_8 masks indexed like maskResources, so each mask is decoded at most once
     * and then shared by every page that uses it.
     */
    Bitmap[] maskBitmaps;
    /**
     * selectedIndex as it was at ACTION_DOWN; a tap that lands on the same piece again clears the
     * selection instead of reselecting it.
     */
    int previousSelected;
    /**
     * Yellow 10-pixel stroke drawn around the selected piece's frameRect in grid mode.
     */
    Paint selectionPaint;
    CollagePiece focusPiece;
    int viewWidth;
    int viewHeight;
    Paint redPaint;
    /**
     * Top-left quarter of the view; the other three rects below cover the remaining quarters with
     * the same half-width, half-height split.
     */
    RectF topLeftRect;
    RectF topRightRect;
    RectF bottomLeftRect;
    RectF bottomRightRect;
    private GestureDetectorCompat gestureDetector;
    private ScaleGestureDetector scaleDetector;

    // Mirrors the step around the middle so the delta rises and then falls again.
    int progressToDelta(int step) {
        // With segmentCount 31 and halfSegments 16, step 10 gives 20 plus the offset, step 16 is
        // mirrored to 15 and gives 30, and step 20 is mirrored to 11 and gives 22, so the delta
        // peaks at the middle step.
        if(step >= this.halfSegments) {
            step = this.segmentCount - step;
        }

        return this.progressOffset + Math.round(step * 2);
    }

    // Outside free mode the height ratio is limited to 1.25.
    PointF computeAspect() {
        // Both factors are reset first so a previous cap does not carry over; for a 9:16 ratio
        // outside free mode aspectY would be 1.78, so it becomes 1.25 and aspectX becomes 1.25 /
        // 1.78 = 0.70, which keeps the ratio while limiting the height.
        this.aspectX = this.aspectY = 1.0F;

        this.aspectY = activity.ratioHeight / activity.ratioWidth;
        if(!activity.freeMode && this.aspectY > 1.25F) {
            this.aspectX = 1.25F / this.aspectY;
            this.aspectY = 1.25F;
        }

        return new PointF(this.aspectX, this.aspectY);
    }

    // Crops the background bitmap to the collage ratio, centred.
    void fitSourceRect(float width, float height) {
        // For a 1000×800 bitmap and a 1:1 ratio, 1000 is not below 800, so the else branch gives
        // an 800×800 crop with left 100 and top 0, and srcRect becomes (100, 0, 900, 800).
        float cropWidth;
        float cropHeight;
        if(activity.ratioHeight * width / activity.ratioWidth < height) {
            cropWidth = (float)((int)width);
            cropHeight = activity.ratioHeight * width / activity.ratioWidth;
        } else {
            cropWidth = (int)activity.ratioWidth * height / activity.ratioHeight;
            cropHeight = (float)((int)height);
        }

        int left = (int)((width - cropWidth) / 2.0F);
        int top = (int)((height - cropHeight) / 2.0F);
        this.srcRect.set(left, top, (int)(cropWidth + (float)left), (int)(cropHeight + (float)top));
    }

    /**
     * Stores a copy of the given parameter for the selected piece; without a selection the call
     * does nothing.
     */
    void setSelectedParameter(Parameter parameter) {
        if(this.selectedIndex >= 0) {
            activity.parameters[this.selectedIndex] = new Parameter(parameter);
        }

    }

    /**
     * Linear search; -1 means the id is not listed, and the piece is then built with a null mask.
     */
    int indexOfMask(int resId) {
        for(int index = 0; index < this.maskResources.length; ++index) {
            if(resId == this.maskResources[index]) {
                return index;
            }
        }

        return -1;
    }

    /**
     * effectsPending is cleared and the filter layout hidden even with no selection; with one, the
     * selected source bitmap is published through the static CollageActivity.editBitmap with its
     * size and index, and EffectsActivity is started with request code 666 for the activity to
     * handle the result.
     */
    public void openEffects() {
        activity.filterLayout.setVisibility(View.INVISIBLE);
        activity.effectsPending = false;
        if(this.selectedIndex >= 0) {
            if(activity.parameters[selectedIndex] != null) {
                activity.parameters[selectedIndex].prepare();
            }

            CollageActivity.editBitmap = activity.bitmaps[selectedIndex];
            activity.editBitmapWidth = CollageActivity.editBitmap.getWidth();
            activity.editBitmapHeight = CollageActivity.editBitmap.getHeight();
            activity.editIndex = selectedIndex;
            Intent intent = new Intent(this.getContext(), EffectsActivity.class);
            activity.startActivityForResult(intent, 666);
        }

    }

    /**
     * Decodes the drawable and reduces it to an alpha-only mask; the decoded full-colour bitmap
     * does not outlive this call.
     */
    Bitmap loadMask(int resId) {
        return this.toAlphaMask(BitmapFactory.decodeResource(this.getResources(), resId));
    }

    /**
     * The snapshot of baseMatrix and the step reset must come before posting, because the ticker
     * runs 150 ms later and reads this state.
     */
    public void startAnimation() {
        if(activity.sizeSeekBar != null) {
            this.progressOffset = activity.sizeSeekBar.getProgress();
        } else {
            this.progressOffset = 0;
        }

        this.savedMatrix = new Matrix(this.baseMatrix);
        this.animationStep = 0;
        this.animating = true;
        this.removeCallbacks(this.animationRunnable);
        this.postDelayed(this.animationRunnable, 150L);
    }

    /**
     * Drawing into an ALPHA_8 bitmap keeps only the alpha channel; the source is recycled
     * afterwards, so callers must not use it again.
     */
    private Bitmap toAlphaMask(Bitmap source) {
        Bitmap mask = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ALPHA_8);
        (new Canvas(mask)).drawBitmap(source, 0.0F, 0.0F, null);
        source.recycle();
        return mask;
    }

    String saveCollage(int width, int height) {
        // Output size is the given width times the collage aspect factors; height also starts from
        // width because aspectY is relative to the screen width.
        int outputWidth = (int)((float)width * activity.collageView.aspectX);
        int outputHeight = (int)((float)width * activity.collageView.aspectY);
        float largestSide = (float)Math.max(outputWidth, outputHeight);
        // Scales the longest side to the limit returned by calcMaxSize; with a limit of 2048 and a
        // 1080×1350 output, scale is 1.517 and the bitmap becomes 1638×2048.
        float scale = ImageUtils.calcMaxSize(activity.photoCount, 2048.0F) / largestSide;
        int scaledWidth = (int)((float)outputWidth * scale);
        int scaledHeight = (int)((float)outputHeight * scale);
        // Keeps the unscaled size if scaling rounds a side down to zero, since createBitmap needs
        // positive dimensions.
        if(scaledWidth <= 0) {
            scaledWidth = outputWidth;
        }

        if(scaledHeight <= 0) {
            scaledHeight = outputHeight;
        }

        // The export bitmap is held in the static AppInitializer.cachedBitmap while drawing and is
        // recycled at the end of this method.
        AppInitializer.cachedBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(AppInitializer.cachedBitmap);
        CollageLayer layer = (CollageLayer)this.pages.get(this.currentPage);

            // The first matrix only scales, so the background is drawn in unscaled output units
            // and fills the whole scaled bitmap.
            Matrix matrix = new Matrix();
            matrix.reset();
            matrix.preScale(scale, scale);
            canvas.setMatrix(matrix);
        if(this.backgroundMode == 0) {
            canvas.drawRect(0.0F, 0.0F, (float)outputWidth, (float)outputHeight, this.backgroundPaint);
        }

        if(this.backgroundBitmap != null && !this.backgroundBitmap.isRecycled() && this.backgroundMode == 1) {
            RectF dest = new RectF(0.0F, 0.0F, (float)outputWidth, (float)outputHeight);
            canvas.drawBitmap(this.backgroundBitmap, this.srcRect, dest, this.bitmapPaint);
        }

        // Adds the grid zoom around the centre of the bitmap, and the pre-translation by the
        // negative offsets moves piece coordinates, which include offsetX and offsetY, to the
        // bitmap's origin.
        matrix.postScale(this.zoom, this.zoom, (float)scaledWidth / 2.0F, (float)scaledHeight / 2.0F);
        matrix.preTranslate((float)(-this.offsetX), (float)(-this.offsetY));
        canvas.setMatrix(matrix);
        // Each piece receives this save count, and the layer is
        // restored only after text and stickers are drawn.
        int saveCount = canvas.saveLayer((float)(-width) / this.zoom, (float)(-height) / this.zoom, (float)this.offsetX + (float)width / this.zoom, (float)this.offsetY + (float)height / this.zoom, null, Canvas.ALL_SAVE_FLAG);

        // Grid pieces get the layer save count and a focus flag; free-mode pieces are drawn with
        // the selection flag false, unlike onDraw.
        for(int index = 0; index < layer.pieces.length; ++index) {
            boolean focused = false;
            if(index == layer.getFocusIndex()) {
                focused = true;
            }

            if(activity.freeMode) {
                layer.pieces[index].drawFree(canvas, scaledWidth, scaledHeight, false);
            } else {
                layer.pieces[index].drawOutput(canvas, scaledWidth, scaledHeight, saveCount, focused);
            }
        }

        // setMatrix replaces the zoomed matrix, so text uses only its own matrix shifted by the
        // collage offset and scaled to the output, and the grid zoom does not apply to it.
        if(activity.textList != null) {
            for(int index = 0; index < activity.textList.size(); ++index) {
                Matrix textTransform = new Matrix();
                textTransform.set(((TextData)activity.textList.get(index)).matrix);
                textTransform.postTranslate((float)(-this.offsetX), (float)(-this.offsetY));
                textTransform.postScale(scale, scale);
                canvas.setMatrix(textTransform);
                canvas.drawText(((TextData)activity.textList.get(index)).text, ((TextData)activity.textList.get(index)).x, ((TextData)activity.textList.get(index)).y, ((TextData)activity.textList.get(index)).paint);
            }
        }

        // Stickers are taken from the activity's sticker container in child order and get the same
        // offset-and-scale transform as text; recycled sticker bitmaps are skipped.
        for(int index = 0; index < activity.stickerContainer.getChildCount(); ++index) {
            Matrix stickerTransform = new Matrix();
            StickerView stickerView = (StickerView)activity.stickerContainer.getChildAt(index);
            StickerData stickerData = stickerView.getStickerData();
            stickerTransform.set(stickerData.getMatrix());
            stickerTransform.postTranslate((float)(-this.offsetX), (float)(-this.offsetY));
            stickerTransform.postScale(scale, scale);
            canvas.setMatrix(stickerTransform);
            if(stickerView.bitmap != null && !stickerView.bitmap.isRecycled()) {
                canvas.drawBitmap(stickerView.bitmap, stickerData.offsetX, stickerData.offsetY, stickerView.paint);
            }
        }

        // Closes the layer opened before the pieces, compositing pieces, text and stickers onto
        // the bitmap.
        canvas.restoreToCount(saveCount);
        // File name is external storage path plus the saved_name string plus the current time in
        // milliseconds; mkdirs creates the parent directory if it is absent.
        String path = String.valueOf(Environment.getExternalStorageDirectory().toString()) + activity.getString(R.string.saved_name) + System.currentTimeMillis() + ".jpg";
        (new File(path)).getParentFile().mkdirs();

        // On a failed write, the trace is printed and null is returned.
        try {
            // An immutable copy is kept as cachedPreview so it survives when cachedBitmap is
            // recycled below.
            AppInitializer.cachedPreview = AppInitializer.cachedBitmap.copy(Bitmap.Config.ARGB_8888, false);
            FileOutputStream stream = new FileOutputStream(path);
            // A false result from compress gives a null path, but the stream is still flushed and
            // closed.
            if (!AppInitializer.cachedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)) {
                path = null;
            }
            stream.flush();
            stream.close();
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            path = null;
        } catch (IOException ex) {
            ex.printStackTrace();
            path = null;
        }

        // cachedBitmap is recycled once compressed at JPEG quality 90.
        AppInitializer.cachedBitmap.recycle();
        // Returns the written file path, or null when compression or the file write failed.
        return path;
    }

    /**
     * Routes a touch point to the free-mode hit test, which also brings the piece to the front, or
     * to the grid-mode hit test.
     */
    void dispatchTouch(float x, float y, boolean fromMove) {
        if(activity.freeMode) {
            this.raiseSelectedPiece(x, y, fromMove);
        } else {
            this.selectPiece(x, y, fromMove);
        }

    }

    private void rebuildLayout(int count, int width, int height) {
        this.pages.clear();
        this.pageScores.clear();
        // Width is passed for both layout dimensions, so the base layout is built square before
        // relayout applies the aspect.
        CollageLayout layout = CollageLayout.create(count, width, width, activity.freeMode);
        // Piece arrays are sized from the first variant's cell count, and each page fills entries
        // up to count.
        int pieceCount = ((LayoutCell)layout.variants.get(0)).points.size();

        // Builds one page per layout variant; piece i on every page shows activity.bitmaps[i], so
        // the photo order is the same across pages.
        for(int page = 0; page < layout.variants.size(); ++page) {

                CollagePiece[] pieces = new CollagePiece[pieceCount];

                for(int index = 0; index < count; ++index) {
                    boolean masked = false;
                    int maskResId = 0;
                    // When several bindings share a piece index, the last one in the list sets the
                    // mask.
                    if(((LayoutCell)layout.variants.get(page)).maskBindings != null && !((LayoutCell)layout.variants.get(page)).maskBindings.isEmpty()) {

                            for(Iterator iterator = ((LayoutCell)layout.variants.get(page)).maskBindings.iterator(); iterator.hasNext(); ) {
                                CellBinding binding = (CellBinding)iterator.next();
                                if(index == binding.pieceIndex) {
                                    maskResId = binding.maskResId;
                                    masked = true;
                                }
                            }

                    }

                    if(masked) {
                        Bitmap mask = null;
                        int maskIndex = this.indexOfMask(maskResId);
                        if(maskIndex >= 0) {
                            // The cache array is allocated in the constructor; this branch only
                            // covers a null array.
                            if(this.maskBitmaps == null) {
                                this.maskBitmaps = new Bitmap[this.maskResources.length];
                            }

                            if(this.maskBitmaps[maskIndex] == null) {
                                this.maskBitmaps[maskIndex] = this.loadMask(maskResId);
                            }

                            mask = this.maskBitmaps[maskIndex];
                        }

                        // A masked piece gets a null shape and the cached mask; its index ties it
                        // to the same slot in the activity's arrays.
                        pieces[index] = new CollagePiece((PointF[])((LayoutCell)layout.variants.get(page)).points.get(index), activity.bitmaps[index], null, this.offsetX, this.offsetY, mask, activity.freeMode, index, false, activity.pieceOptions, activity.shadowDrawable, this.viewWidth);

                            if(activity.freeMode) {
                                pieces[index].setFreeShape(activity.freeShape);
                            }

                    } else {
                        // Unmasked pieces take their outline from the variant's getShape and have
                        // no mask.
                        pieces[index] = new CollagePiece((PointF[])((LayoutCell)layout.variants.get(page)).points.get(index), activity.bitmaps[index], ((LayoutCell)layout.variants.get(page)).getShape(index), this.offsetX, this.offsetY, activity.freeMode, index, false, activity.pieceOptions, activity.shadowDrawable, this.viewWidth);
                            if(activity.freeMode) {
                                pieces[index].setFreeShape(activity.freeShape);
                            }
                    }
                }

                // The score is added before the layer so pageScores and pages stay aligned by
                // index.
                this.pageScores.add(Float.valueOf(this.minScore(pieces)));
                CollageLayer layer = new CollageLayer(pieces);
                layer.setFocusIndex(((LayoutCell)layout.variants.get(page)).getFocusIndex());
                this.pages.add(layer);

        }

        // In grid mode several photos get the space_value spacing and the size_value zoom; a
        // single photo gets only the zoom, since spacing is skipped for it.
        if(!activity.freeMode) {
            if(count != 1) {
                this.setSpacing((float)this.getResources().getInteger(R.integer.space_value));
                    this.applyZoom(this.baseMatrix, this.getResources().getInteger(R.integer.size_value));
            }else if(activity.bitmaps.length == 1){
                this.applyZoom(this.baseMatrix, this.getResources().getInteger(R.integer.size_value));
            }
        }

    }

    /**
     * Resets the matrix so zoom does not compound; with size 20 the factor is 0.9, applied around
     * the collage centre offsetX + screenWidth × aspectX / 2, offsetY + screenWidth × aspectY / 2.
     */
    void applyZoom(Matrix matrix, int size) {
        matrix.reset();
        this.zoom = this.toZoomFactor((float)size);
        matrix.postScale(this.zoom, this.zoom, ((float)this.offsetX + (float)this.offsetX + (float)activity.screenWidth * this.aspectX) / 2.0F, ((float)this.offsetY + (float)this.offsetY + (float)activity.screenWidth * this.aspectY) / 2.0F);
        this.invalidate();
    }

    /**
     * One CornerPathEffect is shared by every piece of the current page; other pages receive the
     * radius when setCurrentPage or relayout calls this again.
     */
    void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        CornerPathEffect effect = new CornerPathEffect(radius);

        for(int index = 0; index < ((CollageLayer)this.pages.get(this.currentPage)).pieces.length; ++index) {
            ((CollageLayer)this.pages.get(this.currentPage)).pieces[index].setPathEffect(effect);
        }

        this.postInvalidate();
    }

    /**
     * lastSelected is needed so a swap can pair the earlier selection with the new one.
     */
    private void selectPiece(float x, float y, boolean fromMove) {
        int lastSelected = this.selectedIndex;

        // Every piece is tested and the last hit in array order wins; a miss leaves selectedIndex
        // unchanged.
        for(int index = 0; index < ((CollageLayer)this.pages.get(this.currentPage)).pieces.length; ++index) {
            if(((CollageLayer)this.pages.get(this.currentPage)).pieces[index].touchArea.contains((int)x, (int)y)) {
                this.selectedIndex = index;
            }
        }

        // Branch order matters: pending effects win over a pending swap, and a swap only happens
        // between two different valid pieces, clearing swapPending once done.
        if(activity.effectsPending) {
            this.openEffects();
        } else if(activity.swapPending) {
            if(lastSelected != this.selectedIndex && lastSelected > -1 && this.selectedIndex > -1) {
                this.swapPieces(this.selectedIndex, lastSelected);
                activity.swapPending = false;
            }

            } else if(this.previousSelected == this.selectedIndex) {
            this.clearSelection();
        } else if(((CollageLayer)this.pages.get(0)).pieces.length > 0) {
            activity.subMenu.setVisibility(View.VISIBLE);
            activity.showToolbar(5);
        }

        // Index 0 of the 3×3 matrix values is the x scale, stored so later gestures start from the
        // piece's current size.
        if(this.selectedIndex >= 0) {
            ((CollageLayer)this.pages.get(this.currentPage)).pieces[selectedIndex].getValues(matrixValues);
            this.currentScale = this.matrixValues[0];
        }

        this.postInvalidate();
    }

    /**
     * Bitmaps are read from page 0 and written to every page so all layout variants show the swap;
     * the activity's bitmaps and parameters are swapped too so indices stay aligned.
     */
    final void swapPieces(int first, int second) {
        Bitmap firstBitmap = ((CollageLayer)this.pages.get(0)).pieces[first].getBitmap();
        Bitmap secondBitmap = ((CollageLayer)this.pages.get(0)).pieces[second].getBitmap();

        for(int page = 0; page < this.pages.size(); ++page) {
            ((CollageLayer)this.pages.get(page)).pieces[first].setBitmap(secondBitmap, false);
            ((CollageLayer)this.pages.get(page)).pieces[second].setBitmap(firstBitmap, false);
        }

        Bitmap source = activity.bitmaps[first];
        activity.bitmaps[first] = activity.bitmaps[second];
        activity.bitmaps[second] = source;
        Parameter parameter = activity.parameters[first];
        activity.parameters[first] = activity.parameters[second];
        activity.parameters[second] = parameter;
        activity.swapLayout.setVisibility(View.INVISIBLE);
        this.clearSelection();
    }

    /**
     * A negative or out-of-range index returns without change.
     */
    void removePiece(int removed, int width, int height) {
        CollagePiece[] oldPieces = ((CollageLayer)this.pages.get(0)).pieces;
        if(removed >= 0) {
            if(removed >= ((CollageLayer)this.pages.get(0)).pieces.length) {
                return;
            }

            int remaining = ((CollageLayer)this.pages.get(0)).pieces.length - 1;
            Bitmap[] pieceBitmaps = new Bitmap[remaining];
            Bitmap[] sourceBitmaps = new Bitmap[remaining];
            int kept = 0;

            // Loops over the old piece count, copying every bitmap except the removed one in their
            // original order.
            for(int index = 0; index < pieceBitmaps.length + 1; ++index) {
                if(index != removed) {
                    pieceBitmaps[kept] = ((CollageLayer)this.pages.get(0)).pieces[index].getBitmap();
                    sourceBitmaps[kept] = activity.bitmaps[index];
                    ++kept;
                }
            }

            // The removed photo's source and piece bitmaps are recycled before the pages are
            // rebuilt.
            activity.bitmaps[removed].recycle();
            ((CollageLayer)this.pages.get(0)).pieces[removed].getBitmap().recycle();
            this.pages.clear();
            this.pageScores.clear();
            // Builds the layout for the smaller count, as rebuildLayout does, but from the
            // compacted bitmaps.
            CollageLayout layout = CollageLayout.create(remaining, width, width, activity.freeMode);
            int pieceCount = ((LayoutCell)layout.variants.get(0)).points.size();
            // Replaces the activity's array so activity.bitmaps lines up with the new piece
            // indices.
            activity.bitmaps = sourceBitmaps;

            for(int page = 0; page < layout.variants.size(); ++page) {

                    CollagePiece[] pieces = new CollagePiece[pieceCount];

                    for(int index = 0; index < pieceBitmaps.length; ++index) {
                        boolean masked = false;
                        int maskResId = 0;
                        if(((LayoutCell)layout.variants.get(page)).maskBindings != null && !((LayoutCell)layout.variants.get(page)).maskBindings.isEmpty()) {

                                for(Iterator iterator = ((LayoutCell)layout.variants.get(page)).maskBindings.iterator(); iterator.hasNext(); ) {
                                    CellBinding binding = (CellBinding)iterator.next();
                                    if(index == binding.pieceIndex) {
                                        masked = true;
                                        maskResId = binding.maskResId;
                                    }
                                }

                        }

                        if(masked) {
                            Bitmap mask = null;
                            int maskIndex = this.indexOfMask(maskResId);
                            if(maskIndex >= 0) {
                                if(this.maskBitmaps == null) {
                                    this.maskBitmaps = new Bitmap[this.maskResources.length];
                                }

                                if(this.maskBitmaps[maskIndex] == null) {
                                    this.maskBitmaps[maskIndex] = this.loadMask(maskResId);
                                }

                                mask = this.maskBitmaps[maskIndex];
                            }

                            // Same construction as rebuildLayout, except the ninth argument is
                            // true and the piece uses the bitmap taken from the old piece.
                            pieces[index] = new CollagePiece((PointF[])((LayoutCell)layout.variants.get(page)).points.get(index), pieceBitmaps[index], null, this.offsetX, this.offsetY, mask, activity.freeMode, index, true, activity.pieceOptions, activity.shadowDrawable, this.viewWidth);

                                if(activity.freeMode) {
                                    pieces[index].setFreeShape(activity.freeShape);
                                }
                        } else {
                            pieces[index] = new CollagePiece((PointF[])((LayoutCell)layout.variants.get(page)).points.get(index), pieceBitmaps[index], ((LayoutCell)layout.variants.get(page)).getShape(index), this.offsetX, this.offsetY, activity.freeMode, index, true, activity.pieceOptions, activity.shadowDrawable, this.viewWidth);
                                if(activity.freeMode) {
                                    pieces[index].setFreeShape(activity.freeShape);
                                }
                        }
                    }


                    // In free mode the remaining pieces keep their transforms.
                    if(activity.freeMode) {
                        // Old transforms move to the new indices: removing index 1 of three pieces
                        // copies old 0 to new 0 and old 2 to new 1.
                        for(int index = 0; index < oldPieces.length; ++index) {
                            if(index < removed) {
                                pieces[index].matrix.set(oldPieces[index].matrix);
                            }

                            if(index > removed) {
                                pieces[index - 1].matrix.set(oldPieces[index].matrix);
                            }
                        }
                    }
                    CollageLayer layer = new CollageLayer(pieces);
                    layer.setFocusIndex(((LayoutCell)layout.variants.get(page)).getFocusIndex());
                    this.pages.add(layer);
                    this.pageScores.add(Float.valueOf(this.minScore(pieces)));

            }

            // Resets to the first page and points the layout picker at the layout set for the new
            // count, which layoutSets stores at count minus one.
            this.currentPage = 0;
            activity.layoutAdapter.selectedPosition = 0;
            activity.layoutAdapter.setItemIds(CollageLayout.layoutSets[remaining - 1]);
            activity.layoutAdapter.notifyDataSetChanged();
            // Grid mode recomputes geometry for the current aspect; free mode keeps the copied
            // transforms.
            if(!activity.freeMode) {
                this.relayout(width, height);
            }

            this.clearSelection();

            for(int index = 0; index < ((CollageLayer)this.pages.get(0)).pieces.length; ++index) {
                ;
            }

            this.invalidate();
            // Tells the activity when one photo is left so it can switch to its single-photo
            // state.
            if(pieceBitmaps.length == 1) {
                activity.onSinglePhoto();
            }

            // One photo gets no spacing, and a default zoom only if the grid is still unzoomed.
            if(remaining == 1) {
                this.setSpacing(0.0F);
                if(this.zoom == 1.0F && !activity.freeMode) {
                    this.applyZoom(this.baseMatrix, this.getResources().getInteger(R.integer.size_value));
                    return;
                }
            }
        }

    }

    /**
     * Sets the new bitmap at the selected index on every page; nothing happens without a
     * selection.
     */
    void replaceImage(Bitmap bitmap) {
        if(this.selectedIndex >= 0) {
            for(int page = 0; page < this.pages.size(); ++page) {
                ((CollageLayer)this.pages.get(page)).pieces[this.selectedIndex].setBitmap(bitmap, true);
            }

            return;
        }

    }

    /**
     * Spacing is scaled by the page's smallest piece size: a score of 500 and a value of 10 give a
     * space of 20 for each piece.
     */
    void setSpacing(float value) {
        this.spacing = value;

        for(int index = 0; index < ((CollageLayer)this.pages.get(this.currentPage)).pieces.length; ++index) {
                ((CollageLayer)this.pages.get(this.currentPage)).pieces[index].setSpace(((Float)this.pageScores.get(this.currentPage)).floatValue() / 250.0F * value, this.viewWidth, this.viewWidth);
        }

        this.postInvalidate();
    }

    /**
     * Searches from the last piece because later pieces are drawn on top, so the topmost hit wins.
     */
    private void raiseSelectedPiece(float x, float y, boolean fromMove) {
        int count = ((CollageLayer)this.pages.get(this.currentPage)).pieces.length;

        boolean found = false;
        for(int index = count - 1; index >= 0; --index) {
            if(((CollageLayer)this.pages.get(this.currentPage)).pieces[index].isInside(x, y)) {
                this.selectedIndex = index;
                found = true;
                break;
            }
        }

        // Clears the selection when fromMove repeats a tap on the piece selected at press time, or
        // when nothing was hit.
        if(this.previousSelected == this.selectedIndex && fromMove) {
            this.clearSelection();
        } else if(!found) {
            this.clearSelection();
        } else if(activity.effectsPending) {
            this.openEffects();
        } else if(this.selectedIndex >= 0 && this.selectedIndex < count) {
            // Moves the touched piece to the end so it is drawn on top.
            CollagePiece piece = ((CollageLayer)this.pages.get(this.currentPage)).pieces[this.selectedIndex];
            Bitmap source = activity.bitmaps[this.selectedIndex];
            Parameter parameter = activity.parameters[this.selectedIndex];

            // Rotates the tail of the arrays left: with four pieces A, B, C, D and B selected, the
            // order becomes A, C, D, B, and bitmaps and parameters move the same way.
            for(int index = 0; index < count; ++index) {
                if(index >= this.selectedIndex) {
                    if(index < count - 1) {
                        ((CollageLayer)this.pages.get(this.currentPage)).pieces[index] = ((CollageLayer)this.pages.get(this.currentPage)).pieces[index + 1];
                        activity.bitmaps[index] = activity.bitmaps[index + 1];
                        activity.parameters[index] = activity.parameters[index + 1];
                    } else {
                        ((CollageLayer)this.pages.get(this.currentPage)).pieces[index] = piece;
                        activity.bitmaps[index] = source;
                        activity.parameters[index] = parameter;
                    }
                }
            }

            // Keeps previousSelected pointing at the same piece after the shift: the moved piece
            // now sits last, and later pieces moved down one slot.
            if(this.previousSelected == this.selectedIndex) {
                this.previousSelected = count - 1;
            } else if(this.previousSelected > this.selectedIndex) {
                --this.previousSelected;
            }

            // The raised piece now lives at the last index.
            this.selectedIndex = count - 1;
            if(this.selectedIndex >= 0 && ((CollageLayer)this.pages.get(0)).pieces.length > 0) {
                activity.subMenu.setVisibility(View.VISIBLE);
                activity.showToolbar(5);
            }
        }

        // Records the selected piece's x scale as selectPiece does.
        if(this.selectedIndex >= 0) {
            ((CollageLayer)this.pages.get(this.currentPage)).pieces[this.selectedIndex].getValues(this.matrixValues);
            this.currentScale = this.matrixValues[0];
        }

        this.postInvalidate();
    }

    /**
     * Reuses the existing pieces, so their bitmaps stay, and updates their points from a layout
     * sized to the aspect; variants are indexed by page, so the layout must yield at least as many
     * variants as there are pages.
     */
    final void relayout(int width, int height) {
        int count = ((CollageLayer)this.pages.get(0)).pieces.length;
        PointF aspect = this.computeAspect();
        this.updateOffsets();
        CollageLayout layout = CollageLayout.create(count, (int)(aspect.x * (float)width), (int)((float)width * aspect.y), activity.freeMode);
        // Scores are rebuilt because piece sizes change with the aspect, and setSpacing below
        // depends on them.
        this.pageScores.clear();

        for(int page = 0; page < this.pages.size(); ++page) {

                if(count == 1) {
                    ((CollageLayer)this.pages.get(page)).pieces[0].updatePoints((PointF[])((LayoutCell)layout.variants.get(page)).points.get(0), null, this.offsetX, this.offsetY, activity.freeMode, 0, (int)(aspect.x * (float)width), (int)((float)width * aspect.y));
                } else {

                        for(int index = 0; index < count; ++index) {
                            ((CollageLayer)this.pages.get(page)).pieces[index].updatePoints((PointF[])((LayoutCell)layout.variants.get(page)).points.get(index), null, this.offsetX, this.offsetY, activity.freeMode, index, (int)(aspect.x * (float)width), (int)((float)width * aspect.y));
                        }

                }

            this.pageScores.add(Float.valueOf(this.minScore(((CollageLayer)this.pages.get(page)).pieces)));
        }

        // Radius and spacing are reapplied after the points change so they follow the new geometry
        // and scores.
        this.setCornerRadius(this.cornerRadius);
        this.setSpacing(this.spacing);
        // Recrops the background so it still matches the new ratio.
        if(this.backgroundBitmap != null) {
            this.fitSourceRect((float)this.backgroundBitmap.getWidth(), (float)this.backgroundBitmap.getHeight());
        }

        this.postInvalidate();
    }

    private void updateOffsets() {
        PointF aspect = this.computeAspect();
        // With screenWidth 1080, screenHeight 1920 and aspect 1 × 1, offsetX is 0 and offsetY is
        // (1920 − 1080) / 2 = 420.
        this.offsetX = (int)(((float)activity.screenWidth - aspect.x * (float)activity.screenWidth) / 2.0F);
        this.offsetY = (int)(((float)activity.screenHeight - aspect.y * (float)activity.screenWidth) / 2.0F);
    }

    /**
     * Passes the alpha value to the selected piece and redraws; without a selection the call does
     * nothing.
     */
    final void setPieceAlpha(int value) {
        if(this.selectedIndex >= 0) {
            ((CollageLayer)this.pages.get(this.currentPage)).pieces[this.selectedIndex].setAlphaValue(value);
            this.invalidate();
        }

    }

    float toZoomFactor(float size) {
        // Maps the size control to a scale: 0 gives 1, 50 gives 0.75, 200 gives 0.
        return 1.0F - size / 200.0F;
    }

    public float minScore(CollagePiece[] pieces) {
        // Requires at least one piece, since the minimum starts from pieces[0].
        float min = pieces[0].getMinSize();

        for(int index = 0; index < pieces.length; ++index) {
            float size = pieces[index].getMinSize();
            if(size < min) {
                min = size;
            }
        }

        return min;
    }


    @SuppressLint("NewApi")
    public CollageView(CollageActivity activity, Context context, int width, int height) {
        super(context);
        this.activity = activity;
        // 31 / 2 + 1 gives 16, the step where progressToDelta starts mirroring.
        this.halfSegments = this.segmentCount / 2 + 1;
        this.frameDelay = 10;
        this.touchSlop = 20;
        this.stepDuration = 50;
        this.startTime = System.nanoTime();
        this.boundsRect = new Rect();
        this.textDrawMatrix = new Matrix();
        this.destRect = new RectF();
        this.contentRect = new RectF();
        this.topMask = new RectF();
        this.leftMask = new RectF();
        this.rightMask = new RectF();
        this.bottomMask = new RectF();
        this.locked = false;
        this.outsidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.activePointerId = 1;
        this.lastPoint = new PointF();
        this.pieceMatrix = new Matrix();
        this.startAngle = 0.0F;
        this.minScale = 0.1F;
        this.zoomHandleTouched = false;
        this.removeHandleTouched = false;
        this.currentScale = 1.0F;
        this.matrixValues = new float[9];
        this.lastRotation = 0.0F;
        // Rotation events from the detector below are delivered to this listener.
        this.rotationListener = new PieceRotationListener(this, activity);
        this.blurRadius = 14;
        this.backgroundMode = 0;
        this.srcRect = new Rect();
        this.animationRunnable = new AnimationTicker(this, activity);
        this.maskBitmaps = new Bitmap[this.maskResources.length];
        this.selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.selectionPaint.setColor(this.getResources().getColor(R.color.yellow_color));
        this.selectionPaint.setStyle(Paint.Style.STROKE);
        this.selectionPaint.setStrokeWidth(10.0F);
        this.viewWidth = width;
        this.viewHeight = height;
        this.redPaint = new Paint();
        this.redPaint.setColor(Color.RED);
        this.textMatrix.reset();
        // The four rects split the view into quarters at half its width and height.
        this.topLeftRect = new RectF((float)width * 0, (float)height * 0, (float)width * 0.5F, (float)height * 0.5F);
        this.topRightRect = new RectF((float)width * 0.5F, (float)height * 0.0F, (float)width * 1.0F, (float)height * 0.5F);
        this.bottomLeftRect = new RectF((float)width * 0, (float)height * 0.5F, (float)width * 0.5F, (float)height * 1.0F);
        this.bottomRightRect = new RectF((float)width * 0.5F, (float)height * 0.5F, (float)width * 1.0F, (float)height * 1.0F);
        Path topLeftPath = new Path();
        Path topRightPath = new Path();
        Path bottomLeftPath = new Path();
        Path bottomRightPath = new Path();
        topLeftPath.addRect(this.topLeftRect, Path.Direction.CCW);
        topRightPath.addRect(this.topRightRect, Path.Direction.CCW);
        bottomLeftPath.addRect(this.bottomLeftRect, Path.Direction.CCW);
        bottomRightPath.addRect(this.bottomRightRect, Path.Direction.CCW);
        this.gestureDetector = new GestureDetectorCompat(context, new CollageGestureListener(activity, this));
        this.scaleDetector = new ScaleGestureDetector(context, new CollageScaleListener(activity, this));
        // The rotation detector is stored on the activity; onTouchEvent feeds it only in free
        // mode.
        activity.rotationDetector = new RotationGestureDetector(this.rotationListener);
        // Offsets must be set before rebuildLayout, since every piece is built with offsetX and
        // offsetY.
        this.updateOffsets();
        this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.backgroundPaint.setColor(Color.WHITE);
        // Builds the pages from the activity's bitmaps, so the bitmaps must be loaded before the
        // view is constructed.
        this.rebuildLayout(activity.bitmaps.length, width, height);
        this.outsidePaint.setColor(Color.DKGRAY);
    }

    void setCurrentPage(int page) {
        // Wraps both ways: with five pages, 5 becomes 0 and −1 becomes 4.
        this.currentPage = page;
        if(this.currentPage >= this.pages.size()) {
            this.currentPage = 0;
        }

        if(this.currentPage < 0) {
            this.currentPage = this.pages.size() - 1;
        }

        // Radius and spacing were applied only to the previous page's pieces, so they are applied
        // to the new page here.
        this.setCornerRadius(this.cornerRadius);
        this.setSpacing(this.spacing);
    }

    void setPatternTexture(int resId) {
        // Recreates the paint if it is missing, with a white default.
        if(this.backgroundPaint == null) {
            this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.backgroundPaint.setColor(Color.WHITE);
        }

        // -1 clears the texture back to opaque white.
        if(resId == -1) {
            this.backgroundPaint.setShader(null);
            this.backgroundPaint.setColor(Color.WHITE);
            this.postInvalidate();
        } else {
            // The pattern is tiled in both directions across the collage rectangle through a
            // repeating shader.
            this.patternBitmap = BitmapFactory.decodeResource(this.getResources(), resId);
            this.backgroundPaint.setShader(new BitmapShader(this.patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            this.postInvalidate();
        }

    }

    /**
     * The shader is cleared so the plain colour is what gets drawn.
     */
    void setBackgroundPaintColor(int color) {
        if(this.backgroundPaint == null) {
            this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }

        this.backgroundPaint.setShader(null);
        this.backgroundPaint.setColor(color);
        this.postInvalidate();
    }

    /**
     * Hides the piece menu and drops the selection; previousSelected is left as is.
     */
    void clearSelection() {
        activity.subMenu.setVisibility(View.INVISIBLE);
        this.selectedIndex = -1;
        this.postInvalidate();
    }

    /**
     * Switches to background mode 1 with a blurred background built from the first photo, then
     * crops it to the collage ratio.
     */
    public void setBackgroundEffect(int radius) {
        this.backgroundMode = 1;
        this.backgroundBitmap = CollageActivity.createBackground(activity, activity.bitmaps[0], radius);
        this.blurRadius = radius;
        this.fitSourceRect((float)this.backgroundBitmap.getWidth(), (float)this.backgroundBitmap.getHeight());
        this.postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = this.getWidth();
        int height = this.getHeight();
        canvas.save();
        // The collage rectangle's height is also based on width, because aspectY is relative to
        // the screen width.
        this.contentRect.set((float)this.offsetX, (float)this.offsetY, (float)this.offsetX + (float)width * this.aspectX, (float)this.offsetY + (float)width * this.aspectY);
        // outsidePaint is painted over the whole view before the collage.
        canvas.drawPaint(this.outsidePaint);
        if(this.backgroundMode == 0) {
            canvas.drawRect(this.contentRect, this.backgroundPaint);
        }

        if(this.backgroundBitmap != null && !this.backgroundBitmap.isRecycled() && this.backgroundMode == 1) {
            this.destRect.set(this.contentRect);
            canvas.drawBitmap(this.backgroundBitmap, this.srcRect, this.destRect, this.bitmapPaint);
        }

        // The zoom matrix applies only in grid mode; free-mode pieces carry their own transforms.
        if(!activity.freeMode) {
            canvas.setMatrix(this.baseMatrix);
        }

        int saveCount;
        // Free mode without text draws straight to the canvas. Otherwise a layer the size of the
        // view divided by zoom is saved.
        if(activity.freeMode && !activity.textOnCanvas) {
            saveCount = 0;
        } else {
            // The save count is passed to each grid piece's draw so the piece can draw relative to
            // this layer.
            saveCount = canvas.saveLayer(0.0F, 0.0F, (float)width / this.zoom, (float)height / this.zoom, null, Canvas.ALL_SAVE_FLAG);
        }

        for(int index = 0; index < ((CollageLayer)this.pages.get(this.currentPage)).pieces.length; ++index) {
            boolean focused = false;
            if(index == ((CollageLayer)this.pages.get(this.currentPage)).getFocusIndex()) {
                focused = true;
            }

            if(activity.freeMode) {
                boolean selected;
                if(index == this.selectedIndex) {
                    selected = true;
                } else {
                    selected = false;
                }

                ((CollageLayer)this.pages.get(this.currentPage)).pieces[index].drawFree(canvas, width, height, selected);
            } else {
                ((CollageLayer)this.pages.get(this.currentPage)).pieces[index].draw(canvas, width, height, saveCount, focused);
            }
        }

        // The selection frame appears only in grid mode and only when there is more than one
        // piece.
        if(!activity.freeMode && this.selectedIndex >= 0 && ((CollageLayer)this.pages.get(0)).pieces.length > 1) {
            canvas.drawRect(((CollageLayer)this.pages.get(this.currentPage)).pieces[selectedIndex].frameRect, this.selectionPaint);
        }

        if(activity.textOnCanvas) {
            // The layer is closed before text so text is drawn above the pieces; each text gets
            // its own matrix, and the canvas returns to textMatrix afterwards.
            canvas.restoreToCount(saveCount);

            for(int index = 0; index < activity.textList.size(); ++index) {
                this.textDrawMatrix.set(((TextData)activity.textList.get(index)).matrix);
                canvas.setMatrix(this.textDrawMatrix);
                canvas.drawText(((TextData)activity.textList.get(index)).text, ((TextData)activity.textList.get(index)).x, ((TextData)activity.textList.get(index)).y, ((TextData)activity.textList.get(index)).paint);
                canvas.setMatrix(this.textMatrix);
            }
        }

        if(this.overlayBitmap != null && !this.overlayBitmap.isRecycled()) {
            canvas.drawBitmap(this.overlayBitmap, null, this.overlayRect, this.bitmapPaint);
        }

        // In free mode pieces may extend past the collage, so the outside is painted over.
        if(activity.freeMode) {
            // Pairs with the save at the start of this method, leaving identity coordinates for
            // the four outside bands around contentRect.
            canvas.restore();
            this.topMask.set(0.0F, 0.0F, (float)canvas.getWidth(), this.contentRect.top);
            this.leftMask.set(0.0F, this.contentRect.top, this.contentRect.left, this.contentRect.bottom);
            this.rightMask.set(this.contentRect.right, this.contentRect.top, (float)canvas.getWidth(), this.contentRect.bottom);
            this.bottomMask.set(0.0F, this.contentRect.bottom, (float)canvas.getWidth(), (float)canvas.getHeight());
            canvas.drawRect(this.topMask, this.outsidePaint);
            canvas.drawRect(this.leftMask, this.outsidePaint);
            canvas.drawRect(this.rightMask, this.outsidePaint);
            canvas.drawRect(this.bottomMask, this.outsidePaint);
        }

    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event before the switch, so pinch and gesture handling run
        // alongside the drag logic below.
        this.scaleDetector.onTouchEvent(event);
        this.gestureDetector.onTouchEvent(event);
        if(activity.freeMode) {
            activity.rotationDetector.onTouchEvent(event);
        }

        int action = event.getAction();
        switch(action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Snapshot used by the hit tests to tell a repeat tap on the same piece.
                this.previousSelected = this.selectedIndex;
                float downX = event.getX();
                float downY = event.getY();
                this.down_x = downX;
                this.down_y = downY;
                this.activePointerId = event.getPointerId(0);
                // For a selected free-mode piece, the press records the angle to its centre and
                // whether the zoom or remove handle was hit. These decide between rotate-and-scale
                // and plain drag on move.
                if(activity.freeMode && this.selectedIndex >= 0) {
                    this.lastPoint.set(downX, downY);
                    this.controlPoints = ((CollageLayer)this.pages.get(this.currentPage)).pieces[selectedIndex].getCenter();
                    if(this.controlPoints != null) {
                        // Stores the negated angle from the piece centre to the press so each move
                        // can rotate by the change since the last event.
                        this.startAngle = -ImageUtils.calculateAngle(downX, downY, this.controlPoints[0], this.controlPoints[1]);
                    }

                    this.zoomHandleTouched = ((CollageLayer)this.pages.get(this.currentPage)).pieces[selectedIndex].isOnZoomHandle(downX, downY);
                    this.removeHandleTouched = ((CollageLayer)this.pages.get(this.currentPage)).pieces[selectedIndex].isOnRemoveHandle(downX, downY);
                    break;
                }
                // Without a free-mode selection a press also resets the touch state.
            case MotionEvent.ACTION_UP:
                this.activePointerId = 1;
                if(this.removeHandleTouched) {
                    activity.onRemoveHandleReleased();
                }

                this.zoomHandleTouched = false;
                this.removeHandleTouched = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // While the remove handle is held, moves are ignored; the release reports it through
                // onRemoveHandleReleased.
                if(!this.removeHandleTouched) {
                // The pointer is reset to the first one on every move, and its index is looked up
                // from that id.
                this.activePointerId = event.getPointerId(0);
                int pointerIndex = event.findPointerIndex(this.activePointerId);
                float moveX = event.getX(pointerIndex);
                float moveY = event.getY(pointerIndex);
                // With nothing selected, a move first hit-tests under the finger so a drag can
                // start on an unselected piece.
                if(this.selectedIndex < 0) {
                    this.dispatchTouch(moveX, moveY, false);
                }

                    if (this.selectedIndex >= 0) {
                        // Grid mode, or free mode away from the zoom handle, drags the piece by
                        // the distance moved since the last event.
                        if (!activity.freeMode || !this.zoomHandleTouched) {
                            ((CollageLayer) this.pages.get(this.currentPage)).pieces[selectedIndex].translate(moveX - this.down_x, moveY - this.down_y);
                            this.down_x = moveX;
                            this.down_y = moveY;
                            this.invalidate();
                        } else {
                            // Dragging the zoom handle rotates and scales the piece around its centre.
                            this.controlPoints = ((CollageLayer) this.pages.get(this.currentPage)).pieces[selectedIndex].getCenter();
                            // The piece rotates by the difference between the previous and current
                            // angle, and the current one is kept for the next move.
                            float angle = -ImageUtils.calculateAngle(moveX, moveY, this.controlPoints[0], this.controlPoints[1]);
                            ((CollageLayer) this.pages.get(this.currentPage)).pieces[this.selectedIndex].rotate(this.startAngle - angle);
                            this.startAngle = angle;
                            // Scale ratio is the current distance from the centre divided by the
                            // distance at lastPoint: 120 px now against 100 px before gives 1.2.
                            float distance = (float) Math.sqrt((moveX - this.controlPoints[0]) * (moveX - this.controlPoints[0]) + (moveY - this.controlPoints[1]) * (moveY - this.controlPoints[1]));
                            float lastDx = this.lastPoint.x - this.controlPoints[0];
                            float ratio = distance / (float) Math.sqrt((this.lastPoint.x - this.controlPoints[0]) * lastDx + (this.lastPoint.y - this.controlPoints[1]) * (this.lastPoint.y - this.controlPoints[1]));
                            float pieceScale = ((CollageLayer) this.pages.get(this.currentPage)).pieces[this.selectedIndex].getScale();
                            // Below minScale the piece may only grow; lastPoint advances only when
                            // scaling is applied, so a refused shrink is measured against the old
                            // point again.
                            if (pieceScale >= this.minScale || pieceScale < this.minScale && ratio > 1.0F) {
                                ((CollageLayer) this.pages.get(this.currentPage)).pieces[this.selectedIndex].scale(ratio, ratio);
                                this.lastPoint.set(moveX, moveY);
                            }

                            this.invalidate();

                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                this.activePointerId = 1;
                this.zoomHandleTouched = false;
                this.removeHandleTouched = false;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                this.lastRotation = 0.0F;
                // Extracts which pointer index lifted from the action's index bits.
                int upIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                if(event.getPointerId(upIndex) == this.activePointerId) {
                    int newIndex;
                    // The remaining pointer is taken as index 1 when pointer 0 lifts, otherwise
                    // index 0, and drags continue from its position.
                    if(upIndex == 0) {
                        newIndex = 1;
                    } else {
                        newIndex = 0;
                    }

                    this.down_x = event.getX(newIndex);
                    this.down_y = event.getY(newIndex);
                    this.activePointerId = event.getPointerId(newIndex);
                }
                break;
            default:
                break;
        }

        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }
}
