/*
 * Inflates several layouts and binds their required children into one holder with eight Object
 * fields, a shape shared by many layouts and, through the Context constructor, by styled attribute
 * values and a Paint. Each static inflate method inflates its layout and fetches children by ID in
 * a fixed order. It passes them to whichever constructor Java's overload rules pick from the
 * static argument types. A missing child ends the chain with a NullPointerException that names its
 * ID, and callers must cast each field back to the type the chosen constructor stored.
 */
package app.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elderex.toolbox.myViews.recyclerview.loadMoreRecyclerView;

import com.elderex.toolbox.R;

import app.browse.MultiActionHandler;
import resources.ResourceHelper;
import styles.Styleables;
import theme.AttributeResolver;
import views.ViewFinder;

/**
 * With final fields, every constructor must assign all eight exactly once; each constructor here
 * does, and a new field would need an assignment in every one of them.
 */
public final class HomeScreenBinding {
    /**
     * The fields are Object rather than View because the Context constructor stores non-View
     * values, a Paint among them. A read needs a cast to whatever the constructor used stored:
     * after inflateWithParent, for example, emailInput holds a TextView.
     */
    public final Object rootView;
    public final Object emailInput;
    public final Object switchToggle;
    public final Object actionButton;
    public final Object nameInput;
    public final Object toolbar;
    public final Object tagChip;
    public final Object avatarImage;

    /**
     * The general eight-argument form, which any call with a ViewGroup and seven Views can reach.
     * inflateWithParent and inflateLoadMore both resolve here because no narrower eight-argument
     * overload fits their types; a narrower constructor wins whenever the static types fit it.
     */
    public HomeScreenBinding(ViewGroup rootView, View emailInput, View switchToggle, View actionButton, View nameInput, View toolbar, View tagChip, View avatarImage) {
        this.rootView = rootView;
        this.switchToggle = emailInput;
        this.actionButton = switchToggle;
        this.nameInput = actionButton;
        this.toolbar = nameInput;
        this.tagChip = toolbar;
        this.emailInput = tagChip;
        this.avatarImage = avatarImage;
    }

    /**
     * Inflates its layout without a parent and requires nine child views. The root is cast to
     * ConstraintLayout only in the return statement, so a root of another type throws
     * ClassCastException, and only after every lookup has passed.
     */
    public static HomeScreenBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, the root's layout_* attributes have nothing
        // to apply to until the caller adds the view to a parent. The bookmark editors' own
        // layout: 2131558523 is activity_exchange_rate, whose views ExchangeRateActivity binds.
        View inflatedView = layoutInflater.inflate(R.layout.activity_favorite_edit, null, false);
        // resourceId is set to each ID just before that ID is looked up, so when the chain falls
        // through it still holds the first ID that came back null. For example, if the switch and
        // the button are found but the next lookup returns null, resourceId was last set to that
        // third ID and the exception names it.
        int resourceId = 2131363623;
        // The cast runs on the lookup result before the null check: a null passes the cast and is
        // handled by the chain, while a view of the wrong class throws ClassCastException here
        // instead of the missing-view exception.
        MaterialSwitch materialSwitch = (MaterialSwitch) ViewFinder.findChildViewById(inflatedView, 2131363623);
        if (materialSwitch != null) {
            resourceId = 2131364253;
            MaterialButton materialButton = (MaterialButton) ViewFinder.findChildViewById(inflatedView, 2131364253);
            if (materialButton != null) {
                resourceId = 2131364450;
                TextInputEditText textInputEditText = (TextInputEditText) ViewFinder.findChildViewById(inflatedView, 2131364450);
                if (textInputEditText != null) {
                    resourceId = 2131364451;
                    // Both TextInputLayout lookups decide success: a layout that lacks either one
                    // throws, even when every view passed to the constructor exists.
                    TextInputLayout textInputLayout2 = (TextInputLayout) ViewFinder.findChildViewById(inflatedView, 2131364451);
                    if (textInputLayout2 != null) {
                        resourceId = 2131364469;
                        MaterialToolbar materialToolbar2 = (MaterialToolbar) ViewFinder.findChildViewById(inflatedView, 2131364469);
                        if (materialToolbar2 != null) {
                            resourceId = 2131364788;
                            Chip chip = (Chip) ViewFinder.findChildViewById(inflatedView, 2131364788);
                            if (chip != null) {
                                resourceId = 2131364820;
                                TextInputEditText textInputEditText2 = (TextInputEditText) ViewFinder.findChildViewById(inflatedView, 2131364820);
                                if (textInputEditText2 != null) {
                                    resourceId = 2131364821;
                                    TextInputLayout textInputLayout = (TextInputLayout) ViewFinder.findChildViewById(inflatedView, 2131364821);
                                    if (textInputLayout != null) {
                                        resourceId = 2131364883;
                                        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewFinder.findChildViewById(inflatedView, 2131364883);
                                        if (shapeableImageView != null) {
                                            // These argument types match exactly the constructor
                                            // that takes ConstraintLayout, MaterialSwitch,
                                            // MaterialButton, TextInputEditText, MaterialToolbar,
                                            // Chip, TextInputEditText and ShapeableImageView, so
                                            // overload resolution picks it over the general
                                            // ViewGroup form.
                                            return new HomeScreenBinding((ConstraintLayout) inflatedView, materialSwitch, materialButton, textInputEditText, materialToolbar2, chip, textInputEditText2, shapeableImageView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/entry name so the message can
        // be read. It runs only on the failure path, once control has left every nested check.
        String missingId = inflatedView.getResources().getResourceName(resourceId);
        // An unchecked exception, so callers need no throws clause; no binding is returned when
        // any required view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with the parent but with attachToRoot false, so LayoutInflater builds the root's
     * layout parameters from the parent but leaves the view unattached, and the caller still has
     * to add it. Seven children are required, and the root must be a CardView.
     */
    public static HomeScreenBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup parent) {
        View inflatedView = layoutInflater.inflate(2131559013, parent, false);
        int resourceId = 2131362227;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflatedView, 2131362227);
        if (imageView != null) {
            resourceId = 2131362994;
            CardView cardView = (CardView) ViewFinder.findChildViewById(inflatedView, 2131362994);
            if (cardView != null) {
                resourceId = 2131363005;
                ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(inflatedView, 2131363005);
                if (imageView2 != null) {
                    resourceId = 2131363024;
                    ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(inflatedView, 2131363024);
                    if (imageView3 != null) {
                        resourceId = 2131363067;
                        ImageView imageView4 = (ImageView) ViewFinder.findChildViewById(inflatedView, 2131363067);
                        if (imageView4 != null) {
                            // The root cast sits inside the chain, after the four image lookups
                            // and before the text lookups. A missing image still reports its ID,
                            // but a root that is not a CardView throws ClassCastException before
                            // the text views are checked.
                            CardView nestedCardView = (CardView) inflatedView;
                            resourceId = 2131364172;
                            TextView textView2 = (TextView) ViewFinder.findChildViewById(inflatedView, 2131364172);
                            if (textView2 != null) {
                                resourceId = 2131364447;
                                TextView textView = (TextView) ViewFinder.findChildViewById(inflatedView, 2131364447);
                                if (textView != null) {
                                    // Resolves to the general ViewGroup-and-Views constructor,
                                    // since a CardView root fits no narrower eight-argument
                                    // overload.
                                    return new HomeScreenBinding(nestedCardView, imageView, imageView2, imageView3, imageView4, nestedCardView, textView2, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = inflatedView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates a list layout with no parent and requires eleven children, among them a
     * RecyclerView, a loadMoreRecyclerView, a SwipeRefreshLayout and a ProgressBar, under a
     * ConstraintLayout root.
     */
    public static HomeScreenBinding inflateLoadMore(LayoutInflater layoutInflater) {
        View inflatedView = layoutInflater.inflate(2131558853, null, false);
        int resourceId = 2131362135;
        MaterialButton actionButton = (MaterialButton) ViewFinder.findChildViewById(inflatedView, 2131362135);
        if (actionButton != null) {
            resourceId = 2131362328;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(inflatedView, 2131362328);
            if (recyclerView != null) {
                resourceId = 2131362697;
                TextView textView = (TextView) ViewFinder.findChildViewById(inflatedView, 2131362697);
                if (textView != null) {
                    resourceId = 2131362990;
                    ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflatedView, 2131362990);
                    if (imageView != null) {
                        resourceId = 2131363047;
                        ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(inflatedView, 2131363047);
                        if (imageView2 != null) {
                            resourceId = 2131363280;
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder.findChildViewById(inflatedView, 2131363280);
                            if (constraintLayout2 != null) {
                                resourceId = 2131363281;
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(inflatedView, 2131363281);
                                if (constraintLayout != null) {
                                    resourceId = 2131363694;
                                    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(inflatedView, 2131363694);
                                    if (progressBar != null) {
                                        resourceId = 2131363945;
                                        // The variable has the same name as its type. The cast
                                        // still names the type, while the null check and the
                                        // constructor call below refer to the variable.
                                        loadMoreRecyclerView loadMoreRecyclerView = (loadMoreRecyclerView) ViewFinder.findChildViewById(inflatedView, 2131363945);
                                        if (loadMoreRecyclerView != null) {
                                            resourceId = 2131363972;
                                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(inflatedView, 2131363972);
                                            if (swipeRefreshLayout != null) {
                                                resourceId = 2131364469;
                                                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(inflatedView, 2131364469);
                                                if (toolbar != null) {
                                                    // Overload resolution again lands on the general
                                                    // ViewGroup-and-Views constructor, because a
                                                    // MaterialButton second argument fits none of the
                                                    // narrower eight-argument forms.
                                                    return new HomeScreenBinding((ConstraintLayout) inflatedView, actionButton, recyclerView, constraintLayout2, constraintLayout, progressBar, loadMoreRecyclerView, swipeRefreshLayout);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = inflatedView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates another layout in the same parent-aware way as inflateWithParent, but its root must
     * be a ConstraintLayout. It also requires a last child fetched as a plain View, so a widget of
     * any class with that ID satisfies it.
     */
    public static HomeScreenBinding inflateWithParentGrid(LayoutInflater layoutInflater, ViewGroup parent) {
        View inflatedView = layoutInflater.inflate(2131559014, parent, false);
        int resourceId = 2131362227;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflatedView, 2131362227);
        if (imageView != null) {
            resourceId = 2131363005;
            ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(inflatedView, 2131363005);
            if (imageView2 != null) {
                resourceId = 2131363024;
                ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(inflatedView, 2131363024);
                if (imageView3 != null) {
                    resourceId = 2131363067;
                    ImageView imageView4 = (ImageView) ViewFinder.findChildViewById(inflatedView, 2131363067);
                    if (imageView4 != null) {
                        resourceId = 2131364172;
                        TextView textView2 = (TextView) ViewFinder.findChildViewById(inflatedView, 2131364172);
                        if (textView2 != null) {
                            resourceId = 2131364447;
                            TextView textView = (TextView) ViewFinder.findChildViewById(inflatedView, 2131364447);
                            if (textView != null) {
                                resourceId = 2131364841;
                                // No cast here, so this lookup can fail only by returning null,
                                // never by ClassCastException.
                                View view = ViewFinder.findChildViewById(inflatedView, 2131364841);
                                if (view != null) {
                                    // The Object casts pick the constructor that stores the last three views in its own field order.
                                    return new HomeScreenBinding((ConstraintLayout) inflatedView, imageView, (Object) imageView2, (Object) imageView3, (View) imageView4, (View) textView2, (View) textView, view);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = inflatedView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The nine-argument general form. The fields come from the eight Views after the leading
     * ViewGroup, each into the field of the same name, and a nine-argument call whose types fit a
     * narrower overload goes there instead.
     */
    public HomeScreenBinding(ViewGroup parent, View rootView, View switchToggle, View actionButton, View nameInput, View toolbar, View tagChip, View emailInput, View avatarImage) {
        this.rootView = rootView;
        this.switchToggle = switchToggle;
        this.actionButton = actionButton;
        this.nameInput = nameInput;
        this.toolbar = toolbar;
        this.tagChip = tagChip;
        this.emailInput = emailInput;
        this.avatarImage = avatarImage;
    }

    /**
     * The third and fourth parameters are Object, so a call passing Views there fits both this and
     * the general ViewGroup-and-Views constructor. Neither is more specific (ConstraintLayout is
     * narrower than ViewGroup, but Object is wider than View), which would make the call ambiguous
     * and stop it compiling; static Object arguments rule out the other constructor.
     */
    public HomeScreenBinding(ConstraintLayout constraintLayout, ImageView avatarImage, Object rootView, Object emailInput, View switchToggle, View actionButton, View nameInput, View toolbar) {
        this.rootView = constraintLayout;
        this.switchToggle = avatarImage;
        this.actionButton = rootView;
        this.nameInput = emailInput;
        this.toolbar = switchToggle;
        this.emailInput = actionButton;
        this.avatarImage = nameInput;
        this.tagChip = toolbar;
    }

    /**
     * For a LinearLayout root with a ShapeableImageView, five TextViews and a nested LinearLayout.
     * No other eight-argument overload starts with LinearLayout.
     */
    public HomeScreenBinding(LinearLayout linearLayout, ShapeableImageView avatarImage, TextView rootView, TextView emailInput, TextView switchToggle, TextView actionButton, TextView nameInput, LinearLayout toolbar) {
        this.rootView = linearLayout;
        this.nameInput = avatarImage;
        this.emailInput = rootView;
        this.avatarImage = emailInput;
        this.switchToggle = switchToggle;
        this.actionButton = actionButton;
        this.toolbar = nameInput;
        this.tagChip = toolbar;
    }

    /**
     * Nine arguments, including two CardViews, an ExtendedFloatingActionButton and a
     * MaterialToolbar. The CardView second argument separates it from the other nine-argument
     * forms that start with ConstraintLayout.
     */
    public HomeScreenBinding(ConstraintLayout constraintLayout, CardView avatarImage, CardView rootView, ExtendedFloatingActionButton emailInput, ImageView switchToggle, TextView actionButton, LinearLayout nameInput, TextView toolbar, MaterialToolbar tagChip) {
        this.rootView = avatarImage;
        this.switchToggle = rootView;
        this.actionButton = emailInput;
        this.nameInput = switchToggle;
        this.emailInput = actionButton;
        this.toolbar = nameInput;
        this.avatarImage = toolbar;
        this.tagChip = tagChip;
    }

    /**
     * Eight arguments led by a CoordinatorLayout. It is the only overload that accepts a
     * MultiActionHandler.
     */
    public HomeScreenBinding(CoordinatorLayout coordinatorLayout, ImageView avatarImage, ConstraintLayout rootView, TextView emailInput, MultiActionHandler switchToggle, ProgressBar actionButton, RecyclerView nameInput, Toolbar toolbar) {
        this.rootView = coordinatorLayout;
        this.switchToggle = avatarImage;
        this.actionButton = rootView;
        this.emailInput = emailInput;
        this.nameInput = switchToggle;
        this.toolbar = actionButton;
        this.avatarImage = nameInput;
        this.tagChip = toolbar;
    }

    /**
     * Nine arguments: two SeekBars and three MaterialSwitches around a Toolbar. It is the only
     * overload that starts CoordinatorLayout, SeekBar.
     */
    public HomeScreenBinding(CoordinatorLayout coordinatorLayout, SeekBar avatarImage, TextView rootView, MaterialSwitch emailInput, MaterialSwitch switchToggle, MaterialSwitch actionButton, Toolbar nameInput, SeekBar toolbar, TextView tagChip) {
        this.rootView = avatarImage;
        this.emailInput = rootView;
        this.switchToggle = emailInput;
        this.actionButton = switchToggle;
        this.nameInput = actionButton;
        this.tagChip = nameInput;
        this.toolbar = toolbar;
        this.avatarImage = tagChip;
    }

    /**
     * The constructor that inflate reaches; its exact parameter types follow the order of that
     * method's lookups.
     */
    public HomeScreenBinding(ConstraintLayout constraintLayout, MaterialSwitch avatarImage, MaterialButton rootView, TextInputEditText emailInput, MaterialToolbar switchToggle, Chip actionButton, TextInputEditText nameInput, ShapeableImageView toolbar) {
        this.rootView = constraintLayout;
        this.switchToggle = avatarImage;
        this.actionButton = rootView;
        this.toolbar = emailInput;
        this.tagChip = switchToggle;
        this.emailInput = actionButton;
        this.avatarImage = nameInput;
        this.nameInput = toolbar;
    }

    /**
     * A nine-argument form with a LinearLayout root, two Sliders, two MaterialButtons and two
     * TextInputEditTexts; no other nine-argument overload starts with LinearLayout.
     */
    public HomeScreenBinding(LinearLayout linearLayout, MaterialButton avatarImage, Slider rootView, TextView emailInput, MaterialButton switchToggle, TextInputEditText actionButton, Slider nameInput, TextView toolbar, TextInputEditText tagChip) {
        this.rootView = avatarImage;
        this.switchToggle = rootView;
        this.emailInput = emailInput;
        this.actionButton = switchToggle;
        this.nameInput = actionButton;
        this.toolbar = nameInput;
        this.avatarImage = toolbar;
        this.tagChip = tagChip;
    }

    /**
     * Nine arguments after the ConstraintLayout root: a MaterialSwitch, two Chips, a
     * MaterialButton, two TextInputEditTexts, a MaterialToolbar and a ShapeableImageView.
     */
    public HomeScreenBinding(ConstraintLayout constraintLayout, MaterialSwitch avatarImage, Chip rootView, MaterialButton emailInput, TextInputEditText switchToggle, MaterialToolbar actionButton, Chip nameInput, TextInputEditText toolbar, ShapeableImageView tagChip) {
        this.rootView = avatarImage;
        this.switchToggle = rootView;
        this.actionButton = emailInput;
        this.toolbar = switchToggle;
        this.tagChip = actionButton;
        this.emailInput = nameInput;
        this.avatarImage = toolbar;
        this.nameInput = tagChip;
    }

    /**
     * Takes an ExtendedFloatingActionButton, a RadioButton, a CardView and a MaterialToolbar. Its
     * LinearLayout second argument selects it among the nine-argument forms that start with
     * ConstraintLayout.
     */
    public HomeScreenBinding(ConstraintLayout constraintLayout, LinearLayout avatarImage, TextView rootView, ExtendedFloatingActionButton emailInput, RadioButton switchToggle, LinearLayout actionButton, CardView nameInput, ImageView toolbar, MaterialToolbar tagChip) {
        this.rootView = avatarImage;
        this.emailInput = rootView;
        this.switchToggle = emailInput;
        this.actionButton = switchToggle;
        this.nameInput = actionButton;
        this.toolbar = nameInput;
        this.tagChip = toolbar;
        this.avatarImage = tagChip;
    }

    /**
     * Takes an EditText, two RadioButtons and an ExtendedFloatingActionButton; the RadioButton
     * second argument is what selects it.
     */
    public HomeScreenBinding(ConstraintLayout constraintLayout, RadioButton avatarImage, EditText rootView, CardView emailInput, ImageView switchToggle, ExtendedFloatingActionButton actionButton, LinearLayout nameInput, RadioButton toolbar, MaterialToolbar tagChip) {
        this.switchToggle = avatarImage;
        this.rootView = rootView;
        this.actionButton = emailInput;
        this.nameInput = switchToggle;
        this.toolbar = actionButton;
        this.tagChip = nameInput;
        this.emailInput = toolbar;
        this.avatarImage = tagChip;
    }

    /**
     * Takes a TabLayout and a ViewPager alongside three MaterialButtons. The fifth parameter is a
     * plain View, so any widget fits that slot.
     */
    public HomeScreenBinding(ConstraintLayout constraintLayout, MaterialButton avatarImage, MaterialButton rootView, MaterialButton emailInput, View switchToggle, EditText actionButton, TabLayout nameInput, Toolbar toolbar, ViewPager tagChip) {
        this.switchToggle = avatarImage;
        this.actionButton = rootView;
        this.nameInput = emailInput;
        this.toolbar = switchToggle;
        this.rootView = actionButton;
        this.emailInput = nameInput;
        this.tagChip = toolbar;
        this.avatarImage = tagChip;
    }

    /**
     * Selected by its TextInputEditText second argument; it also takes a FrameLayout and an
     * ExtendedFloatingActionButton.
     */
    public HomeScreenBinding(ConstraintLayout constraintLayout, TextInputEditText avatarImage, FrameLayout rootView, ImageView emailInput, TextView switchToggle, TextView actionButton, ExtendedFloatingActionButton nameInput, MaterialToolbar toolbar, TextInputEditText tagChip) {
        this.rootView = avatarImage;
        this.switchToggle = rootView;
        this.actionButton = emailInput;
        this.emailInput = switchToggle;
        this.avatarImage = actionButton;
        this.nameInput = nameInput;
        this.toolbar = toolbar;
        this.tagChip = tagChip;
    }

    /**
     * Starts CoordinatorLayout, AppBarLayout, then MaterialButton; that third type separates it
     * from the later overload that has a TextInputEditText there.
     */
    public HomeScreenBinding(CoordinatorLayout coordinatorLayout, AppBarLayout avatarImage, MaterialButton rootView, TextInputEditText emailInput, RecyclerView switchToggle, CardView actionButton, MaterialButton nameInput, MaterialButton toolbar, Toolbar tagChip) {
        this.rootView = avatarImage;
        this.switchToggle = rootView;
        this.actionButton = emailInput;
        this.nameInput = switchToggle;
        this.toolbar = actionButton;
        this.emailInput = nameInput;
        this.avatarImage = toolbar;
        this.tagChip = tagChip;
    }

    /**
     * Takes an ImageView third and two plain Views in fourth and fifth place, so those two slots
     * accept any widget. The ImageView separates it from the TabLayout form, which also starts
     * ConstraintLayout, MaterialButton.
     */
    public HomeScreenBinding(ConstraintLayout constraintLayout, MaterialButton avatarImage, ImageView rootView, View emailInput, View switchToggle, TextView actionButton, TextView nameInput, TextView toolbar, Toolbar tagChip) {
        this.rootView = avatarImage;
        this.switchToggle = rootView;
        this.actionButton = emailInput;
        this.nameInput = switchToggle;
        this.emailInput = actionButton;
        this.avatarImage = nameInput;
        this.toolbar = toolbar;
        this.tagChip = tagChip;
    }

    // Reads the styled calendar attributes into item styles and a fill paint.
    public HomeScreenBinding(Context context) {
        // The theme attribute is resolved first, and its data is used as the style whose
        // attributes are read. Each getResourceId below falls back to 0 when that index is unset.
        TypedArray array = context.obtainStyledAttributes(AttributeResolver.resolve(context, 2130969480,
                com.google.android.material.datepicker.m_2.class.getCanonicalName()).data, Styleables.calendarAttrs);
        // The indices are positions in Styleables.calendarAttrs, not attribute IDs, and they are
        // read out of order (4, 2, 3, 5, 9, 8, 10), so any change to that array must be matched
        // here.
        rootView = com.google.android.material.datepicker.d_2.a(array.getResourceId(4, 0), context);
        emailInput = com.google.android.material.datepicker.d_2.a(array.getResourceId(2, 0), context);
        switchToggle = com.google.android.material.datepicker.d_2.a(array.getResourceId(3, 0), context);
        actionButton = com.google.android.material.datepicker.d_2.a(array.getResourceId(5, 0), context);
        // The color list at index 7 is read while the array is still open; only its default color
        // is used later, for the Paint.
        ColorStateList list = ResourceHelper.getColorStateList(context, array, 7);
        nameInput = com.google.android.material.datepicker.d_2.a(array.getResourceId(9, 0), context);
        toolbar = com.google.android.material.datepicker.d_2.a(array.getResourceId(8, 0), context);
        tagChip = com.google.android.material.datepicker.d_2.a(array.getResourceId(10, 0), context);
        // Each binding gets a new Paint, so changing its color affects only this instance.
        avatarImage = new Paint();
        ((Paint) avatarImage).setColor(list.getDefaultColor());
        // Recycling hands the array back for reuse, so it must come after the last read; any
        // access to array after this line is invalid.
        array.recycle();
    }

    /**
     * The plain name-for-name form: each argument goes into the field of the same name.
     */
    public HomeScreenBinding(CoordinatorLayout coordinatorLayout, AppBarLayout rootView, TextInputEditText switchToggle, TextView emailInput, TextView avatarImage, TextInputEditText actionButton, TextInputEditText nameInput, TextInputEditText toolbar, Toolbar tagChip) {
        this.rootView = rootView;
        this.switchToggle = switchToggle;
        this.emailInput = emailInput;
        this.avatarImage = avatarImage;
        this.actionButton = actionButton;
        this.nameInput = nameInput;
        this.toolbar = toolbar;
        this.tagChip = tagChip;
    }
}
