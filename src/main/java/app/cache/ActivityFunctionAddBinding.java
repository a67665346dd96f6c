package app.cache;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.elderex.toolbox.R;

import ui.support.CallbackHolder;
import views.ViewFinder;

/**
 * View holder shared by many layouts. The first argument is the layout's root; kind tells which
 * layout the other views come from, and so under which names they are kept. Every root name
 * (root, rootLayout, rootView, layout) holds the first argument. Views are kept as Object: the
 * callers cast each one to the type their layout gives it.
 */
public final class ActivityFunctionAddBinding {
    public final int kind;
    public Object root;
    public Object rootLayout;
    public Object rootView;
    public Object layout;

    public Object agreeButton;
    public Object agreementLayout;
    public Object appBarLayout;
    public Object avatarImage;
    public Object badge;
    public Object buttonSearch;
    public Object cameraCard;
    // Medicine screen: the two cards again, as the toolbar menu clicks them once a result is shown.
    public Object saveCard;
    public Object screenshotCard;
    public Object contentLayout;
    public Object dateView;
    public Object detailView;
    public Object emptyState;
    public Object emptyText;
    public Object emptyView;
    /** As the QQ SDK's report manager: the serial executor the reports are sent on (a ReleasingRunnable). */
    public Object executor;
    /** As the QQ SDK's report manager: the reports waiting to be sent, a List of param maps. */
    public Object pendingReports;
    public Object errorBinding;
    public Object errorView;
    public Object extraView;
    public Object fab;
    public Object fifthView;
    public Object firstView;
    public Object fourthView;
    public Object galleryCard;
    public Object headerCard;
    public Object icon;
    public Object iconView;
    public Object image;
    public Object info;
    public Object inputA;
    public Object inputB;
    public Object inputC;
    public Object inputD;
    public Object linearLayout;
    public Object list;
    public Object loginButton;
    public Object loginHintText;
    public Object nameView;
    public Object otherLoginButton;
    public Object primary;
    public Object progressBar;
    public Object quaternary;
    public Object quinary;
    public Object recycleView;
    public Object recyclerView;
    public Object refreshLayout;
    public Object resultView;
    public Object searchInput;
    public Object secondView;
    public Object secondary;
    public Object sizeView;
    public Object statusText;
    public Object subtitle;
    public Object swipeRefresh;
    public Object switchA;
    public Object tabLayout;
    public Object tertiary;
    public Object thirdView;
    public Object title;
    public Object titleView;
    public Object toolbar;
    public Object viewPager;
    public Object coordinator;
    public Object coordinatorLayout;
    public Object emptyLayout;
    public Object pauseButton;
    public Object resetButton;
    public Object searchEditText;
    public Object startButton;
    public Object swipeRefreshLayout;
    public Object timeText;
    public Object usageCount;
    public Object container;
    public Object heatText;
    public Object rankText;
    public Object titleText;
    public Object itemLayout;
    public Object nameText;
    public Object textOne;
    public Object valueText;
    // The script sheet of ZalvalixListActivity (new / edit): its title and content inputs.
    public Object titleInput;
    public Object contentInput;
    public Object titleLabel;
    public Object button;
    public Object addButton;

    /**
     * As the QQ SDK's report manager: the params of one batch report holding every pending report
     * (as a JSON array under "data"), or null when none wait.
     */
    public java.util.HashMap buildReportParams() {
        java.util.List reports = (java.util.List) pendingReports;
        if (reports == null || reports.isEmpty()) {
            return null;
        }
        org.json.JSONArray data = new org.json.JSONArray();
        for (Object report : reports) {
            data.put(new org.json.JSONObject((java.util.Map) report));
        }
        java.util.HashMap params = new java.util.HashMap();
        params.put("data", data.toString());
        return params;
    }

    /**
     * As the QQ SDK's report manager: records in the SDK log one request the SDK made itself: its
     * command, time taken since startTime (elapsedRealtime), sizes, result code and detail.
     */
    public static void report(String command, long startTime, long reqSize, long rspSize, int resultCode, String detail) {
        long timeCost = android.os.SystemClock.elapsedRealtime() - startTime;
        app.media.CallbackDispatcher.logInfo("openSDK_LOG.ReportManager", "-->reportCgi, command: " + command
                + " | timecost: " + timeCost + " | reqsize: " + reqSize + " | rspsize: " + rspSize
                + " | resultcode: " + resultCode + " | detail: " + detail);
    }

    public ActivityFunctionAddBinding(Object root, Object first, Object second, Object third, Object fourth, int kind) {
        this(root, first, second, third, fourth, null, kind);
    }

    public ActivityFunctionAddBinding(Object root, Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.root = root;
        this.rootLayout = root;
        this.rootView = root;
        this.layout = root;
        switch (kind) {
            case 4:
                progressBar = first;
                recyclerView = second;
                refreshLayout = third;
                statusText = fourth;
                // 头像分类 reads the refresh layout and the status text under these names too.
                swipeRefresh = third;
                emptyText = emptyView = fourth;
                toolbar = fifth;
                break;
            case 5:
                galleryCard = first;
                cameraCard = second;
                saveCard = first;
                screenshotCard = second;
                contentLayout = third;
                resultView = fourth;
                toolbar = fifth;
                break;
            case 6:
                linearLayout = first;
                fab = second;
                progressBar = third;
                recyclerView = fourth;
                toolbar = fifth;
                break;
            case 7:
                agreeButton = first;
                loginButton = second;
                otherLoginButton = third;
                agreementLayout = fourth;
                toolbar = fifth;
                break;
            case 8:
                buttonSearch = first;
                emptyView = second;
                recycleView = third;
                emptyText = fourth;
                appBarLayout = fifth;
                break;
            case 11:
                errorView = first;
                progressBar = second;
                recyclerView = third;
                toolbar = fourth;
                break;
            case 12:
                coordinator = root;
                progressBar = first;
                list = second;
                swipeRefresh = third;
                toolbar = fourth;
                // 辟谣前线's result and error runnables read these names.
                coordinatorLayout = root;
                recyclerView = second;
                swipeRefreshLayout = third;
                break;
            case 26:
                // Website row of the library: content layout, icon, title, usage line.
                contentLayout = first;
                icon = second;
                title = third;
                usageCount = fourth;
                // The tool ranking row (icon, row, count, rank, title) reads the plain names.
                primary = first;
                secondary = second;
                tertiary = third;
                quaternary = fourth;
                quinary = fifth;
                break;
            case 27:
                // Hot list row: container, heat, rank, title.
                container = first;
                heatText = second;
                rankText = third;
                titleText = fourth;
                // The "today in history" event row (description, row, title, type, year) reads
                // the plain names.
                primary = first;
                secondary = second;
                tertiary = third;
                quaternary = fourth;
                quinary = fifth;
                break;
            case 28:
                // 天梯 ranking row: row layout, name, rank number, value.
                itemLayout = first;
                nameText = second;
                textOne = third;
                valueText = fourth;
                break;
            case 29:
                // Station ranking row: row layout, name, rank, value.
                itemLayout = first;
                nameText = second;
                rankText = third;
                valueText = fourth;
                break;
            case 24:
                // Ranking list page: error view, progress bar, list and its refresh layout.
                errorBinding = first;
                progressBar = second;
                list = third;
                swipeRefresh = fourth;
                break;
            case 13:
                searchInput = first;
                searchEditText = first;
                tabLayout = second;
                emptyView = third;
                toolbar = fourth;
                viewPager = fifth;
                break;
            case 14:
                // Stopwatch: pause, reset and start buttons, the time and the toolbar.
                firstView = first;
                secondView = second;
                thirdView = third;
                fourthView = fourth;
                fifthView = fifth;
                pauseButton = first;
                resetButton = second;
                startButton = third;
                timeText = fourth;
                break;
            case 16:
                coordinatorLayout = root;
                linearLayout = first;
                emptyLayout = first;
                recyclerView = second;
                swipeRefresh = third;
                swipeRefreshLayout = third;
                refreshLayout = third;
                toolbar = fourth;
                break;
            case 17:
                // Layout settings dialog: acceleration, horizontal count, initial speed,
                // vertical count, speed-up switch.
                inputC = first;
                inputD = second;
                inputA = third;
                inputB = fourth;
                switchA = fifth;
                break;
            case 19:
                avatarImage = first;
                headerCard = second;
                tabLayout = third;
                loginHintText = fourth;
                viewPager = fifth;
                break;
            case 20:
                // The home ranking tab reads its list state under both pairs of names.
                emptyLayout = first;
                emptyState = second;
                progressBar = third;
                recyclerView = fourth;
                refreshLayout = swipeRefreshLayout = fifth;
                break;
            case 21:
                layout = first;
                extraView = second;
                iconView = third;
                detailView = fourth;
                titleView = fifth;
                break;
            case 22:
            case 25:
                info = first;
                image = second;
                subtitle = third;
                title = fourth;
                break;
            case 23:
                icon = first;
                nameView = second;
                sizeView = third;
                dateView = fourth;
                badge = fifth;
                break;
            default:
                primary = first;
                secondary = second;
                tertiary = third;
                quaternary = fourth;
                quinary = fifth;
                break;
        }
    }

    public static ActivityFunctionAddBinding inflateItemWebsite(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_website, parent, false);
        int id = R.id.content_layout;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
        if (contentLayout != null) {
            id = R.id.iconImage;
            ShapeableImageView icon = (ShapeableImageView) ViewFinder.findChildViewById(view, id);
            if (icon != null) {
                id = R.id.titleText;
                TextView title = (TextView) ViewFinder.findChildViewById(view, id);
                if (title != null) {
                    id = R.id.countText;
                    TextView usageCount = (TextView) ViewFinder.findChildViewById(view, id);
                    if (usageCount != null) {
                        return new ActivityFunctionAddBinding((ConstraintLayout) view, contentLayout, icon, title, usageCount, 26);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The same website row, with its views under the kind-21 names that the content list reads:
     * the row in layout, content layout in extraView, icon in iconView, usage line in detailView,
     * title in titleView.
     */
    public static ActivityFunctionAddBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        ActivityFunctionAddBinding row = inflateItemWebsite(inflater, parent);
        return new ActivityFunctionAddBinding(row.root, row.root, row.contentLayout, row.icon, row.usageCount, row.title, 21);
    }

    public static ActivityFunctionAddBinding inflateItemHotList(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_hot_list, parent, false);
        LinearLayout container = (LinearLayout) view;
        int id = R.id.heatText;
        TextView heatText = (TextView) ViewFinder.findChildViewById(view, id);
        if (heatText != null) {
            id = R.id.rankText;
            TextView rankText = (TextView) ViewFinder.findChildViewById(view, id);
            if (rankText != null) {
                id = R.id.titleText;
                TextView titleText = (TextView) ViewFinder.findChildViewById(view, id);
                if (titleText != null) {
                    return new ActivityFunctionAddBinding(container, container, heatText, rankText, titleText, 27);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityFunctionAddBinding inflateItemTiantiRank(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_tianti_rank, parent, false);
        LinearLayout itemLayout = (LinearLayout) view;
        int id = R.id.nameText;
        TextView nameText = (TextView) ViewFinder.findChildViewById(view, id);
        if (nameText != null) {
            id = R.id.rankText;
            TextView textOne = (TextView) ViewFinder.findChildViewById(view, id);
            if (textOne != null) {
                id = R.id.valueText;
                TextView valueText = (TextView) ViewFinder.findChildViewById(view, id);
                if (valueText != null) {
                    return new ActivityFunctionAddBinding(itemLayout, itemLayout, nameText, textOne, valueText, 28);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityFunctionAddBinding inflateItemStationRank(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_station_rank, parent, false);
        LinearLayout itemLayout = (LinearLayout) view;
        int id = R.id.nameText;
        TextView nameText = (TextView) ViewFinder.findChildViewById(view, id);
        if (nameText != null) {
            id = R.id.rankText;
            TextView rankText = (TextView) ViewFinder.findChildViewById(view, id);
            if (rankText != null) {
                id = R.id.valueText;
                TextView valueText = (TextView) ViewFinder.findChildViewById(view, id);
                if (valueText != null) {
                    return new ActivityFunctionAddBinding(itemLayout, itemLayout, nameText, rankText, valueText, 29);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /** The view with this id under root; a missing one throws as the lookups above do. */
    private static View require(View root, int id) {
        View view = ViewFinder.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /** The script sheet of ZalvalixListActivity (new / edit): label, title and content inputs, save button. */
    public static ActivityFunctionAddBinding inflateScriptSheet(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_zalvalix_edit, null, false);
        ActivityFunctionAddBinding binding = new ActivityFunctionAddBinding(view, null, null, null, null, 30);
        binding.titleLabel = require(view, R.id.titleLabel);
        binding.titleInput = require(view, R.id.titleInput);
        binding.contentInput = require(view, R.id.contentInput);
        binding.button = require(view, R.id.button);
        return binding;
    }

    /** A label-sorting screen (days' labels, to-do tags): toolbar, list, add button, empty state. */
    private static ActivityFunctionAddBinding inflateSortScreen(LayoutInflater inflater, int layout, int addId, int emptyId) {
        View view = inflater.inflate(layout, null, false);
        ActivityFunctionAddBinding binding = new ActivityFunctionAddBinding(view, null, null, null, null, 31);
        binding.toolbar = require(view, R.id.toolbar);
        binding.recyclerView = require(view, R.id.recyclerView);
        binding.addButton = binding.fab = require(view, addId);
        binding.emptyState = binding.emptyLayout = CallbackHolder.bind(require(view, emptyId));
        return binding;
    }

    public static ActivityFunctionAddBinding inflateDayLabelSort(LayoutInflater inflater) {
        return inflateSortScreen(inflater, R.layout.activity_day_label_sort, R.id.addButton, R.id.emptyState);
    }

    public static ActivityFunctionAddBinding inflateTodoTagSort(LayoutInflater inflater) {
        return inflateSortScreen(inflater, R.layout.activity_todo_tag_sort, R.id.fab, R.id.emptyLayout);
    }

    /** An image-grid screen (images to PDF, images to GIF): toolbar, empty hint, grid, start button. */
    private static ActivityFunctionAddBinding inflateImageGrid(LayoutInflater inflater, int layout, int emptyId, int buttonId) {
        View view = inflater.inflate(layout, null, false);
        ActivityFunctionAddBinding binding = new ActivityFunctionAddBinding(view, null, null, null, null, 32);
        binding.toolbar = require(view, R.id.toolbar);
        binding.recyclerView = require(view, R.id.recyclerView);
        binding.emptyLayout = binding.emptyView = require(view, emptyId);
        binding.fab = binding.startButton = require(view, buttonId);
        return binding;
    }

    public static ActivityFunctionAddBinding inflateImageToPdf(LayoutInflater inflater) {
        return inflateImageGrid(inflater, R.layout.activity_image_to_pdf, R.id.emptyLayout, R.id.fab);
    }

    public static ActivityFunctionAddBinding inflateImageToGif(LayoutInflater inflater) {
        return inflateImageGrid(inflater, R.layout.activity_image_to_gif, R.id.emptyView, R.id.startButton);
    }
}
