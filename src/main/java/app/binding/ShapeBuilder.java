/*
 * Builds a ShapeAppearanceModel from four corner treatments, four corner sizes and four edge
 * parts. The no-arg constructor fills these twelve slots with defaults, setAllCornerSizes may
 * replace the four sizes, and build then puts every slot into a new model by reference. The same
 * slots can instead hold views from the view constructor, next to further view fields that other
 * code sets by name. build casts every slot, so it works only while the slots hold shape parts or
 * null.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.shape.Callback;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import app.shape.RoundCorner;
import app.shape.ShapeAppearanceModel;

// Holds either the views of a layout or the parts of a shape, depending on the constructor used.
public final class ShapeBuilder {
   /**
    * The twelve slots from here to bottomLeftEdge are typed Object because they hold either shape
    * parts or views, depending on the constructor; build casts them back to the shape types.
    */
   public Object topLeftCorner;

   public Object topRightCorner;

   public Object bottomRightCorner;

   public Object bottomLeftCorner;

   public Object topLeftSize;

   public Object topRightSize;

   public Object bottomRightSize;

   public Object bottomLeftSize;

   public Object topLeftEdge;

   public Object topRightEdge;

   public Object bottomRightEdge;

   public Object bottomLeftEdge;

   /**
    * Views some screens store by name after ShapeBuilder(int); build does not read them.
    */
   public Object leftEdge;

   public Object topEdge;

   public Object rightEdge;

   public Object bottomEdge;

   public Object centerFill;

   public Object firstActionButton;

   public Object secondActionButton;

   public Object leftLabel;

   public Object leftFirstButton;

   public Object leftSecondButton;

   public Object leftScore;

   public Object rightLabel;

   public Object rightFirstButton;

   public Object rightSecondButton;

   public Object rightScore;

   public Object timeText;

   public Object toolbar;

   public Object titleLabel;

   public Object subtitleLabel;

   public Object captionLabel;

   public Object hintLabel;

   public Object contentLabel;

   public Object detailLabel;

   public Object summaryLabel;

   /**
    * Each corner gets its own RoundCorner, each size its own AbsoluteCornerSize of 0, and each
    * edge its own Callback(0), so no two slots share an object.
    */
   public ShapeBuilder() {
      this.topLeftCorner = new RoundCorner();
      this.topRightCorner = new RoundCorner();
      this.bottomRightCorner = new RoundCorner();
      this.bottomLeftCorner = new RoundCorner();
      this.topLeftSize = new AbsoluteCornerSize(0.0F);
      this.topRightSize = new AbsoluteCornerSize(0.0F);
      this.bottomRightSize = new AbsoluteCornerSize(0.0F);
      this.bottomLeftSize = new AbsoluteCornerSize(0.0F);
      this.topLeftEdge = new Callback(0);
      this.topRightEdge = new Callback(0);
      this.bottomRightEdge = new Callback(0);
      this.bottomLeftEdge = new Callback(0);
   }

   /**
    * The twelve views go in order into the twelve shape slots, first into topLeftCorner through
    * twelfth into bottomLeftEdge; the named view fields below stay null.
    */
   public ShapeBuilder(CoordinatorLayout root, View first, View second, View third, ViewGroup fourth, ViewGroup fifth, View sixth, View seventh, View eighth, TextView ninth, View tenth, View eleventh, View twelfth) {
      this.topLeftCorner = first;
      this.topRightCorner = second;
      this.bottomRightCorner = third;
      this.bottomLeftCorner = fourth;
      this.topLeftSize = fifth;
      this.topRightSize = sixth;
      this.bottomRightSize = seventh;
      this.bottomLeftSize = eighth;
      this.topLeftEdge = ninth;
      this.topRightEdge = tenth;
      this.bottomRightEdge = eleventh;
      this.bottomLeftEdge = twelfth;
   }

   /**
    * Leaves every field null, so build on such a builder puts null into all twelve model slots.
    */
   public ShapeBuilder(int ignored) {
   }

   // Only touches the known corner kinds; it does not change anything.
   public static void checkCornerTreatment(CornerTreatment cornerTreatment) {
      // Any other treatment, including null, matches neither check and is passed over.
      if (cornerTreatment instanceof RoundCorner) {
         ((RoundCorner)cornerTreatment).getClass();
      } else if (cornerTreatment instanceof CutCornerTreatment) {
         ((CutCornerTreatment)cornerTreatment).getClass();
      }
   }

   /**
    * Slots are assigned, not copied, so the model shares each part object with this builder; after
    * the view constructor these casts throw ClassCastException.
    */
   public ShapeAppearanceModel build() {
      ShapeAppearanceModel model = new ShapeAppearanceModel(0);
      model.topLeftCorner = (CornerTreatment)this.topLeftCorner;
      model.topRightCorner = (CornerTreatment)this.topRightCorner;
      model.bottomRightCorner = (CornerTreatment)this.bottomRightCorner;
      model.bottomLeftCorner = (CornerTreatment)this.bottomLeftCorner;
      model.topLeftSize = (CornerSize)this.topLeftSize;
      model.topRightSize = (CornerSize)this.topRightSize;
      model.bottomRightSize = (CornerSize)this.bottomRightSize;
      model.bottomLeftSize = (CornerSize)this.bottomLeftSize;
      model.topLeftEdge = (Callback)this.topLeftEdge;
      model.topRightEdge = (Callback)this.topRightEdge;
      model.bottomRightEdge = (Callback)this.bottomRightEdge;
      model.bottomLeftEdge = (Callback)this.bottomLeftEdge;
      return model;
   }

   /**
    * Only the sizes change, while corner kinds and edges stay. For example, 8f gives four separate
    * AbsoluteCornerSize(8f) objects.
    */
   public void setAllCornerSizes(float size) {
      // New size objects replace the old ones rather than changing them, so a model built earlier
      // keeps its old sizes.
      this.topLeftSize = new AbsoluteCornerSize(size);
      this.topRightSize = new AbsoluteCornerSize(size);
      this.bottomRightSize = new AbsoluteCornerSize(size);
      this.bottomLeftSize = new AbsoluteCornerSize(size);
   }
}
