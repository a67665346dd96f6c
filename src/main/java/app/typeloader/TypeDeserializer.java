package app.typeloader;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.tencent.smtt.export.external.libwebp;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import annotations.AnnotationEntry;
import annotations.AnnotationList;
import annotations.AnnotationSet;
import annotations.EmptyAnnotationSet;
import builtins.BuiltInNames;
import builtins.BuiltInTypes;
import camera.CameraImpl;
import camera.CameraInfoImpl;
import camera.DisplayInfo;
import cameraavailability.CameraStates;
import cameracompat.CameraAccessFailure;
import cameracompat.CameraManagerWrapper;
import cameracore.CameraFilterSpec;
import cameracore.CameraIdSelection;
import cameracore.CameraInfoException;
import cameracore.CameraInitException;
import cameraimpl.CameraCoordinator;
import cameraimpl.CameraInfoRef;
import cameraimpl.CameraThreads;
import chart.ChartPoint;
import chart.Viewport;
import checks.NullChecks;
import collections.CollectionAdds;
import collections.CollectionSizes;
import collections.IndexChecks;
import collections.ListOps;
import collections.NoElements;
import collections.NoEntries;
import constants.ClassLiteral;
import constants.ClassValue;
import constants.ConstantValue;
import constants.EnumConstant;
import constants.LiteralClassRef;
import descriptors.ClassDecl;
import descriptors.ClassifierDecl;
import descriptors.Declaration;
import descriptors.MemberDecl;
import descriptors.ModuleDecl;
import descriptors.SourceRef;
import descriptors.TypeParamDecl;
import deserialization.AnnotationsFunction;
import deserialization.ArgumentCountStep;
import deserialization.AttributesFactory;
import deserialization.Components;
import deserialization.DeserializerFunction;
import deserialization.FlexibleTypeFactory;
import deserialization.OuterClassStep;
import deserialization.ProtoHooks;
import deserialization.ReleaseCoroutineNames;
import deserialization.SpecialFqNames;
import deserialized.AliasDeclaration;
import deserialized.LazyAnnotations;
import deserialized.LazyTypeParameter;
import com.tencent.smtt.export.external.DexLoader;
import errors.ErrorKind;
import errors.ErrorTypes;
import expansion.AliasExpansion;
import extensions.TypeHook;
import factories.PoolFactory;
import functionkinds.FunctionKind;
import functiontypes.FunctionTypes;
import jobs.TaskExecutor;
import jvmnames.JvmAnnotationIds;
import listeners.JobListener;
import logging.Logger;
import metadata.StringTable;
import metadata.TypeFlags;
import names.Identifier;
import names.QualifiedClassId;
import names.QualifiedName;
import nested.NestedAnnotationVisitor;
import notfound.MissingClasses;
import pools.Pools;
import protos.ProjectionKind;
import protos.TypeArgumentProto;
import protos.TypeParameterProto;
import protos.TypeProto;
import protoutil.TypeProtoUtils;
import resolve.DescriptorNames;
import runtime.UnmatchedBranchError;
import scope.DeserializationScope;
import sequences.MappedIterator;
import sequences.MappedSequence;
import sequences.SequenceOps;
import storage.LockedStorage;
import storage.Memoized;
import storage.Storage;
import support.AnnotationLoader;
import support.CameraManagerBackend;
import support.ClassIdResolver;
import support.SharedHelpers;
import tables.TypeTable;
import tbsconfig.TbsReporter;
import tbsconfig.TbsSettings;
import textjoin.Joiner;
import textutil.Builders;
import types.AnnotationsAttribute;
import types.AttributeSet;
import types.AttributeTranslator;
import types.BaseType;
import types.DefaultStarProjection;
import types.NullabilityChecks;
import types.ParameterStarProjection;
import types.PlainType;
import types.ProjectedTypeArgument;
import types.TypeArgument;
import types.TypeCtor;
import types.TypeFactory;
import types.TypeOperations;
import ui.support.CallbackHolder;
import validation.TbsValidator;
import visitor.ArgumentVisitor;
import visitor.ArrayArgumentVisitor;

/**
 * Only a kind-1 instance can serve the ArgumentVisitor callbacks, because they cast primary to
 * AnnotationLoader and secondary to the HashMap of collected arguments.
 */
public final class TypeDeserializer implements ArgumentVisitor {
   // Identifies which constructor built this instance.
   public final int kind;
   /**
    * Untyped slots whose role depends on kind. For kind 2, primary is the DeserializationScope,
    * secondary the parent deserializer, tertiary the debug name, holder the container name, loader
    * and listing the memoized classifier lookups, and cache the type-parameter map. For kind 27,
    * primary is the value matrix, secondary the offset matrix, tertiary the Viewport, loader a
    * scratch inverse matrix and listing a two-float scratch array.
    */
   public Object primary;
   public Object secondary;
   public Object tertiary;
   public Object holder;
   public Object loader;
   public Object listing;
   public Object cache;

   /**
    * Leaves every slot null, so any method that dereferences a slot fails on this instance.
    */
   public TypeDeserializer() {
      this.kind = 26;
   }
   /**
    * Loads the engine's dex files, passes the shared settings to the shell class through
    * reflection and starts its runtime. It throws an Exception whenever the parameters are bad or
    * the shell reports a negative status, so a constructed instance always means the runtime
    * started.
    */
   public TypeDeserializer(Context context, Context hostContext, String tbsInstallLocation, String dexOptPath, String[] dexFileList, String libraryPath) throws Exception {
      this.kind = 25;
      this.primary = null;
      this.secondary = null;
      this.tertiary = null;
      this.holder = null;
      this.loader = null;
      // This default is used only until the parameter check passes; after that listing holds
      // dexOptPath. On the failure branch the constructor throws, so the default is never seen.
      this.listing = "TbsDexOpt";
      this.cache = null;
      SharedHelpers.log("TbsWizard", "construction start...");
      // Both contexts must be non-null, the install location non-empty and the dex list non-empty;
      // otherwise the else branch throws an Exception whose message lists each value it checked.
      if (context != null && hostContext != null && !TextUtils.isEmpty(tbsInstallLocation) && dexFileList.length != 0) {
         this.primary = context.getApplicationContext();
         // Falls back to the host context itself when it has no application context, so secondary
         // is never null on this path.
         this.secondary = hostContext.getApplicationContext() != null ? hostContext.getApplicationContext() : hostContext;
         this.tertiary = tbsInstallLocation;
         this.holder = dexFileList;
         this.listing = dexOptPath;

         for(int index = 0; index < ((String[])this.holder).length; ++index) {
            SharedHelpers.log("TbsWizard", Builders.withNumber(index, "#2 mDexFileList[", "]: ").append(((String[])this.holder)[index]).toString());
         }

         SharedHelpers.log("TbsWizard", Joiner.join("new DexLoader #2 libraryPath is ", libraryPath, " mCallerAppContext is ").append((Context)this.primary).append(" dexOutPutDir is ").append(dexOptPath).toString());
         // The loader gets the caller's application context, the dex list, the output directory
         // and the static settings map, and the rest of the constructor reaches the shell class
         // only through it.
         DexLoader dexLoader = new DexLoader(libraryPath, (Context)this.primary, (String[])this.holder, dexOptPath, TbsSettings.settings);
         this.loader = dexLoader;
         System.currentTimeMillis();
         // check_tbs_validity defaults to true when the settings map is null or the value is not a
         // Boolean; for example the String "false" still turns the check on.
         HashMap settings = TbsSettings.settings;
         boolean checkValidity;
         if (settings != null) {
            Object value = settings.get("check_tbs_validity");
            if (value instanceof Boolean) {
               checkValidity = (Boolean)value;
            } else {
               checkValidity = true;
            }
         } else {
            checkValidity = true;
         }

         if (checkValidity) {
            TbsValidator.check(context);
         }

         String installLocation = (String)this.tertiary;
         // The native library is loaded at most once per process; a failed load is retried by the next construction.
         libwebp.loadWepLibraryIfNeed(context, installLocation);

         // Adds multi_process_type_default as 0 when the map is missing or lacks that key, so the
         // shell always gets an explicit value for it.
         HashMap currentSettings = TbsSettings.settings;
         if (currentSettings == null || !currentSettings.containsKey("multi_process_type_default")) {
            HashMap defaults = new HashMap();
            defaults.put("multi_process_type_default", 0);
            TbsSettings.putSettings(defaults);
            SharedHelpers.log("[MultiProcess]", "default not enable multi process!");
         }

         // Reads the static map again after the default may have been put, and passes it to
         // initTbsSettings only when it is non-null.
         HashMap initSettings = TbsSettings.settings;
         if (initSettings != null) {
            dexLoader.invokeStaticMethod("com.tencent.tbs.tbsshell.TBSShell", "initTbsSettings", new Class[]{Map.class}, initSettings);

            // Copies only the String-valued settings into the "tbss" preferences; Boolean or
            // Integer entries such as the multi-process default are left out. commit writes
            // synchronously, and any Throwable is logged rather than thrown, so a storage failure
            // does not stop construction.
            try {
               SharedPreferences.Editor editor = context.getSharedPreferences("tbss", 0).edit();
               HashMap allSettings = TbsSettings.settings;

               for (String key : (Set<String>) allSettings.keySet()) {
                  Object value = allSettings.get(key);
                  if (value instanceof String) {
                     editor.putString(key, (String)value);
                     SharedHelpers.log("TbsWizard", "initTbsSettingsBySP key is " + key + " value is " + (String)value);
                  }
               }

               editor.commit();
            } catch (Throwable error) {
               SharedHelpers.log("TbsWizard", "stack is " + Log.getStackTraceString(error));
            }
         }

         String callerName = String.valueOf(context);
         String hostName = String.valueOf((Context)this.secondary);
         DexLoader shellLoader = (DexLoader)this.loader;
         SharedHelpers.log("TbsWizard", "initTesRuntimeEnvironment callerContext is " + callerName + " mHostContext is " + hostName + " mDexLoader is " + shellLoader + " mtbsInstallLocation is " + (String)this.tertiary + " mDexOptPath is " + (String)this.listing);
         // The first attempt uses the eight-argument form of initTesRuntimeEnvironment, which also
         // takes a version name, a version code and TbsSettings.extraInitArgument.
         Class[] parameterTypes = new Class[]{Context.class, Context.class, DexLoader.class, String.class, String.class, String.class, Integer.TYPE, String.class};
         Context host = (Context)this.secondary;
         String location = (String)this.tertiary;
         String optPath = (String)this.listing;
         Integer version = 44286;
         DexLoader initLoader = (DexLoader)this.loader;
         Object result = initLoader.invokeStaticMethod("com.tencent.tbs.tbsshell.TBSShell", "initTesRuntimeEnvironment", parameterTypes, context, host, initLoader, location, optPath, "4.3.0.386", version, TbsSettings.extraInitArgument);
         // A null result makes the code fall back: it sets the version name, writes the shell's
         // static VERSION field by reflection, then calls the five-argument form without the
         // version values.
         if (result == null) {
            shellLoader.invokeStaticMethod("com.tencent.tbs.tbsshell.TBSShell", "setTesSdkVersionName", new Class[]{String.class}, "4.3.0.386");

            try {
               // Failing to set VERSION is only logged, so the five-argument call is still tried.
               Field versionField = shellLoader.getClassLoader().loadClass("com.tencent.tbs.tbsshell.TBSShell").getField("VERSION");
               versionField.setAccessible(true);
               versionField.set((Object)null, version);
            } catch (Throwable error) {
               Log.e(DexLoader.class.getSimpleName(), "'com.tencent.tbs.tbsshell.TBSShell' set field 'VERSION' failed", error);
            }

            result = shellLoader.invokeStaticMethod("com.tencent.tbs.tbsshell.TBSShell", "initTesRuntimeEnvironment", new Class[]{Context.class, Context.class, DexLoader.class, String.class, String.class}, context, (Context)this.secondary, shellLoader, (String)this.tertiary, (String)this.listing);
         }

         // Maps the shell's result to a status. Null stays -3, an Integer is used as is, a
         // Throwable is reported under code 321 and becomes -5, and any other object becomes -4.
         // Only a non-negative Integer counts as success.
         int status = -3;
         if (result != null) {
            if (result instanceof Integer) {
               status = (Integer)result;
            } else if (result instanceof Throwable) {
               TbsReporter.getInstance().report((Context)this.primary, 321, (Throwable)result);
               status = -5;
            } else {
               status = -4;
            }
         }

         // On failure, cache receives the shell's load-failure details. A Throwable is formatted
         // as "#message; cause: ...; th: ...", a String is kept verbatim, and anything else leaves
         // cache null.
         if (status < 0) {
            Object details = shellLoader.invokeStaticMethod("com.tencent.tbs.tbsshell.TBSShell", "getLoadFailureDetails", new Class[0]);
            if (details instanceof Throwable) {
               Throwable failure = (Throwable)details;
               StringBuilder message = new StringBuilder();
               message.append("#");
               message.append(failure.getMessage());
               message.append("; cause: ");
               message.append(failure.getCause());
               message.append("; th: ");
               message.append(failure);
               this.cache = message.toString();
            }

            if (details instanceof String) {
               this.cache = (String)details;
            }
         } else {
            this.cache = null;
         }

         // The thrown message carries the status and the failure text; for example, status -4 with
         // details "x" produces a message containing -4 and x.
         if (status < 0) {
            throw new Exception(Builders.withNumber(status, "TbsWizard init error: ", "; msg: ").append((String)this.cache).toString());
         } else {
            SharedHelpers.log("TbsWizard", "construction end...");
         }
      } else {
         StringBuilder message = new StringBuilder();
         message.append("TbsWizard paramter error:-1");
         message.append("callerContext:");
         message.append(context);
         message.append("hostcontext");
         message.append(hostContext);
         message.append("isEmpty");
         message.append(TextUtils.isEmpty(tbsInstallLocation));
         message.append("dexfileList");
         message.append(dexFileList);
         throw new Exception(message.toString());
      }
   }
   /**
    * Builds a type deserializer for one declaration scope. Type parameters missing from its own
    * map are looked up along the parent chain. The loader memo is consulted with class-name ids
    * and the listing memo with type-alias-name ids by convertType.
    */
   public TypeDeserializer(DeserializationScope c, TypeDeserializer parent, List typeParameterProtos, String debugName, String containerName) {
      this.kind = 2;
      NullChecks.checkParameter(c, "c");
      NullChecks.checkParameter(typeParameterProtos, "typeParameterProtos");
      NullChecks.checkParameter(debugName, "debugName");
      this.primary = c;
      this.secondary = parent;
      this.tertiary = debugName;
      this.holder = containerName;
      // Memoized lookups for the two classifier id kinds; type parameters are keyed by proto id.
      Components components = c.components;
      Storage storage = components.storageManager;
      DeserializerFunction function = new DeserializerFunction(this, 0);
      this.loader = ((LockedStorage)storage).memoize(function);
      function = new DeserializerFunction(this, 1);
      Storage sameStorage = components.storageManager;
      this.listing = ((LockedStorage)sameStorage).memoize(function);
      Map typeParameters;
      // An empty proto list shares NoEntries.INSTANCE instead of allocating a map.
      if (typeParameterProtos.isEmpty()) {
         typeParameters = NoEntries.INSTANCE;
      } else {
         // Keys each LazyTypeParameter by its proto id and gives it its position in the list. For
         // example, protos with ids 7 and 3 map 7 to index 0 and 3 to index 1. LinkedHashMap keeps
         // declaration order for getValues; a repeated id replaces the earlier value, but the
         // index still advances.
         LinkedHashMap byId = new LinkedHashMap();
         int index = 0;

         for (TypeParameterProto parameterProto : (List<TypeParameterProto>) typeParameterProtos) {
            byId.put(parameterProto.id, new LazyTypeParameter((DeserializationScope)this.primary, parameterProto, index));
            ++index;
         }

         typeParameters = byId;
      }

      this.cache = typeParameters;
   }
   /**
    * Prepares layout parameters for a sub-panel window and inflates its content view, keeping the
    * TextView found inside it in tertiary. FLAG_NOT_FOCUSABLE with FLAG_NOT_TOUCHABLE means the
    * window never takes input focus or touch events, and TRANSLUCENT lets it draw with alpha.
    */
   public TypeDeserializer(Context context) {
      this.kind = 0;
      WindowManager.LayoutParams params = new WindowManager.LayoutParams();
      this.holder = params;
      this.loader = new Rect();
      this.listing = new int[2];
      this.cache = new int[2];
      this.primary = context;
      View view = LayoutInflater.from(context).inflate(2131558427, null);
      this.secondary = view;
      this.tertiary = (TextView)view.findViewById(2131363428);
      params.setTitle(TypeDeserializer.class.getSimpleName());
      params.packageName = context.getPackageName();
      params.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
      params.width = WindowManager.LayoutParams.WRAP_CONTENT;
      params.height = WindowManager.LayoutParams.WRAP_CONTENT;
      params.format = PixelFormat.TRANSLUCENT;
      params.windowAnimations = 2132017156;
      params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
   }
   /**
    * View-binding holder: stores the child views in the slots under the caller's kind and ignores
    * the root ViewGroup.
    */
   public TypeDeserializer(ViewGroup viewGroup, View view, View view2, View view3, View view4, View view5, TextView textView, View view6, int kind) {
      this.kind = kind;
      this.primary = view;
      this.secondary = view2;
      this.holder = view3;
      this.loader = view4;
      this.listing = view5;
      this.tertiary = textView;
      this.cache = view6;
   }
   /**
    * View-binding holder for eight plain views under the caller's kind; the root is not kept.
    */
   public TypeDeserializer(ViewGroup viewGroup, View view, View view2, View view3, View view4, View view5, View view6, View view7, int kind) {
      this.kind = kind;
      this.primary = view;
      this.secondary = view2;
      this.tertiary = view3;
      this.holder = view4;
      this.loader = view5;
      this.listing = view6;
      this.cache = view7;
   }
   /**
    * View-binding holder that accepts one untyped object in secondary alongside the views; the
    * root is not kept.
    */
   public TypeDeserializer(ViewGroup viewGroup, View view, Object o, View view2, View view3, TextView textView, View view4, TextView textView2, int kind) {
      this.kind = kind;
      this.primary = view;
      this.secondary = o;
      this.holder = view2;
      this.loader = view3;
      this.tertiary = textView;
      this.listing = view4;
      this.cache = textView2;
   }
   /**
    * Unlike the other caller-kind binding constructors, this one keeps the root ViewGroup in
    * primary.
    */
   public TypeDeserializer(ViewGroup viewGroup, Object o, Object o2, View view, View view2, View view3, View view4, int kind) {
      this.kind = kind;
      this.primary = viewGroup;
      this.secondary = o;
      this.tertiary = o2;
      this.holder = view;
      this.loader = view2;
      this.listing = view3;
      this.cache = view4;
   }
   /**
    * View-binding holder for a coordinator layout screen; the toolbar goes to cache and the title
    * text to tertiary, and the root is not kept.
    */
   public TypeDeserializer(CoordinatorLayout coordinatorLayout, View view, View view2, View view3, View view4, View view5, Toolbar toolbar, TextView textView, int kind) {
      this.kind = kind;
      this.primary = view;
      this.secondary = view2;
      this.holder = view3;
      this.loader = view4;
      this.listing = view5;
      this.cache = toolbar;
      this.tertiary = textView;
   }
   /**
    * Fixed kind 6 binding; the root ConstraintLayout is kept in primary and the trailing view in
    * secondary.
    */
   public TypeDeserializer(ConstraintLayout constraintLayout, Button button, FrameLayout frameLayout, SeekBar seekBar, TextView textView, TextView textView2, View view) {
      this.kind = 6;
      this.primary = constraintLayout;
      this.holder = button;
      this.loader = frameLayout;
      this.listing = seekBar;
      this.tertiary = textView;
      this.cache = textView2;
      this.secondary = view;
   }
   /**
    * Fixed kind 14 binding; the root is dropped, and primary holds the ProgressBar rather than a
    * layout.
    */
   public TypeDeserializer(ConstraintLayout constraintLayout, View view, ProgressBar progressBar, ConstraintLayout constraintLayout2, MaterialButton materialButton, TextView textView, TextView textView2, Toolbar toolbar) {
      this.kind = 14;
      this.secondary = view;
      this.primary = progressBar;
      this.holder = constraintLayout2;
      this.loader = materialButton;
      this.tertiary = textView;
      this.listing = textView2;
      this.cache = toolbar;
   }
   /**
    * Fixed kind 10 binding; primary holds the SeekBar, and the root is not stored.
    */
   public TypeDeserializer(ConstraintLayout constraintLayout, SeekBar seekBar, TextView textView, FrameLayout frameLayout, ImageView imageView, TextView textView2, ExtendedFloatingActionButton extendedFloatingActionButton, MaterialToolbar materialToolbar) {
      this.kind = 10;
      this.primary = seekBar;
      this.tertiary = textView;
      this.secondary = frameLayout;
      this.holder = imageView;
      this.loader = textView2;
      this.listing = extendedFloatingActionButton;
      this.cache = materialToolbar;
   }
   /**
    * Fixed kind 16 binding; tertiary holds a CallbackHolder instead of a view.
    */
   public TypeDeserializer(CoordinatorLayout coordinatorLayout, View view, EditText editText, CallbackHolder recentBinding, ProgressBar progressBar, RecyclerView recyclerView, RecyclerView recyclerView2, Toolbar toolbar) {
      this.kind = 16;
      this.secondary = view;
      this.primary = editText;
      this.tertiary = recentBinding;
      this.holder = progressBar;
      this.loader = recyclerView;
      this.listing = recyclerView2;
      this.cache = toolbar;
   }
   /**
    * Fixed kind 11 binding for a tabbed screen with three buttons, a TabLayout, a Toolbar and a
    * ViewPager.
    */
   public TypeDeserializer(ConstraintLayout constraintLayout, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, View view, TabLayout tabLayout, Toolbar toolbar, ViewPager viewPager) {
      this.kind = 11;
      this.primary = materialButton;
      this.tertiary = materialButton2;
      this.holder = materialButton3;
      this.secondary = view;
      this.loader = tabLayout;
      this.listing = toolbar;
      this.cache = viewPager;
   }
   /**
    * Builds the camera factory state. cache is the per-id CameraInfoImpl cache, holder the manager
    * wrapper, secondary the threads, listing the display info and loader the final list of usable
    * ids. Any access failure while listing ids surfaces as CameraInitException.
    */
   public TypeDeserializer(Context context, CameraThreads threads, CameraFilterSpec camDevQuirks) throws CameraInitException {
      this.kind = 28;
      this.cache = new HashMap();
      this.secondary = threads;
      CameraManagerWrapper camMgr = CameraManagerWrapper.from(context, threads.handler);
      this.holder = camMgr;
      this.listing = DisplayInfo.from(context);
      ArrayList cameraIds;
      try {
         cameraIds = new ArrayList();
         CameraManagerBackend backend = camMgr.backend;
         backend.getClass();
         String[] cameraIdList;
         try {
            // CameraAccessException from the platform is turned into CameraAccessFailure, so the
            // outer catch wraps it into CameraInitException.
            cameraIdList = ((CameraManager)backend.cameraManager).getCameraIdList();
         } catch (CameraAccessException error) {
            throw new CameraAccessFailure(error);
         }
         List availableIds = Arrays.asList(cameraIdList);
         // Without a filter spec every id the platform reports is kept.
         if (camDevQuirks == null) {
            for (String id : (List<String>) availableIds) {
               cameraIds.add(id);
            }
         } else {
            // The id returned by CameraIdSelection.select is left out of the list handed to the
            // filter. An IllegalStateException from select means no id is left out.
            String skippedId;
            try {
               skippedId = CameraIdSelection.select(camMgr, camDevQuirks.getLensFacing(), availableIds);
            } catch (IllegalStateException error) {
               skippedId = null;
            }
            ArrayList infos = new ArrayList();

            for (String id : (List<String>) availableIds) {
               if (id.equals(skippedId)) {
                  continue;
               }
               // getCameraInfo both builds and caches each info, so later openCamera calls reuse
               // these objects.
               infos.add(this.getCameraInfo(id));
            }

            Iterator iterator = camDevQuirks.filter(infos).iterator();

            while(iterator.hasNext()) {
               cameraIds.add(((CameraInfoRef)iterator.next()).getCameraId());
            }
         }
      } catch (CameraAccessFailure error) {
         throw new CameraInitException(new CameraInfoException(error));
      } catch (CameraInfoException error) {
         throw new CameraInitException(error);
      }

      // Ids "0" and "1" are always kept. Any other id is kept only when its capabilities include
      // 0, the backward-compatible capability; a null array or an array without 0 drops it with a
      // debug log. For example, "2" with capabilities [1, 3] is dropped. Under the robolectric
      // fingerprint the check is skipped and the id is kept.
      ArrayList filteredIds = new ArrayList();

      for (String id : (ArrayList<String>) cameraIds) {
         if (!id.equals("0") && !id.equals("1")) {
            backwardCompatible: {
               if (!"robolectric".equals(Build.FINGERPRINT)) {
                  int[] capabilities;
                  try {
                     capabilities = ((CameraManagerWrapper)this.holder).getCharacteristics(id).get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
                  } catch (CameraAccessFailure error) {
                     throw new CameraInitException(new CameraInfoException(error));
                  }

                  if (capabilities != null) {
                     for (int capability : capabilities) {
                        if (capability == 0) {
                           break backwardCompatible;
                        }
                     }
                  }

                  Logger.debug("Camera2CameraFactory", "Camera " + id + " is filtered out because its capabilities do not contain REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE.");
                  continue;
               }
            }

            filteredIds.add(id);
            continue;
         }
         filteredIds.add(id);
      }

      // openCamera accepts only ids in this filtered list.
      this.loader = filteredIds;
      // Registering the coordinator as a listener on the states object lets it receive the
      // availability changes that CameraStates reports.
      CameraStates states = new CameraStates((CameraManagerWrapper)this.holder);
      this.primary = states;
      CameraCoordinator coordinator = new CameraCoordinator(states);
      this.tertiary = coordinator;
      ((ArrayList)states.listeners).add(coordinator);
   }
   /**
    * Collects the arguments of one annotation. primary and tertiary both hold the loader, holder
    * the annotated class, loader the annotation's class id, listing the output list and cache the
    * source. secondary is the name-to-constant map that the record callbacks fill and
    * checkAnnotation reads.
    */
   public TypeDeserializer(AnnotationLoader c, ClassDecl containingClass, QualifiedClassId annotationClassId, List proto, SourceRef source) {
      this.kind = 1;
      this.tertiary = c;
      this.holder = containingClass;
      this.loader = annotationClassId;
      this.listing = proto;
      this.cache = source;
      this.primary = c;
      this.secondary = new HashMap();
   }
   /**
    * Keeps the six providers and a synchronized pool made with size 150 and a PoolFactory that
    * receives this instance.
    */
   public TypeDeserializer(TaskExecutor videoDecoderProvider, TaskExecutor audioCapabilitiesProvider, TaskExecutor drmSessionManagerProvider, TaskExecutor mediaSourceFactoryProvider, JobListener frameProcessorFactory, JobListener frameRendererProvider) {
      this.kind = 29;
      this.cache = Pools.synchronizedPool(150, new PoolFactory(this));
      this.primary = videoDecoderProvider;
      this.secondary = audioCapabilitiesProvider;
      this.tertiary = drmSessionManagerProvider;
      this.holder = mediaSourceFactoryProvider;
      this.loader = frameProcessorFactory;
      this.listing = frameRendererProvider;
   }
   /**
    * Chart transformer. primary maps data values to pixels, secondary shifts them onto the content
    * area, tertiary supplies the viewport's touch matrix, loader is reused for inverses and
    * listing is a scratch pair for single-point mapping.
    */
   public TypeDeserializer(Viewport disposer) {
      this.kind = 27;
      this.primary = new Matrix();
      this.secondary = new Matrix();
      this.holder = new float[1];
      this.loader = new Matrix();
      this.listing = new float[2];
      this.cache = new Matrix();
      new Matrix();
      this.tertiary = disposer;
   }

   /**
    * Rebuilds a function type without its last parameter argument and with returnType as its
    * result, keeping the annotations, receiver, context receivers and nullability. For example, a
    * function of (A, B, Continuation<R>) becomes a function of (A, B) returning R.
    */
   public static PlainType buildType(PlainType functionType, BaseType returnType) {
      BuiltInTypes builtIns = com.bumptech.glide.MiscHelpers.getBuiltIns(functionType);
      AnnotationSet annotations = functionType.getAnnotations();
      BaseType receiver = FunctionTypes.receiverTypeOf(functionType);
      List contextReceivers = FunctionTypes.contextReceiversOf(functionType);
      Iterable parameters = (Iterable)ListOps.dropLast(FunctionTypes.parameterArgumentsOf(functionType));
      ArrayList parameterTypes = new ArrayList(CollectionSizes.sizeOrDefault(parameters));

      for (TypeArgument argument : (Iterable<TypeArgument>) parameters) {
         parameterTypes.add(argument.getType());
      }

      return FunctionTypes.createFunctionType(builtIns, annotations, receiver, contextReceivers, parameterTypes, returnType, true).withNullability(functionType.isMarkedNullable());
   }
   /**
    * Returns the type's own arguments followed by those of each enclosing type, resolved through
    * the scope's type table and found by recursion. For example, Outer<A>.Inner<B> yields [B, A];
    * a type with no outer type just copies its own list.
    */
   public static final ArrayList collectArguments(TypeProto type, TypeDeserializer deserializer) {
      List arguments = type.argumentList;
      NullChecks.checkExpression(arguments, "argumentList");
      Collection collection = (Collection)arguments;
      TypeProto outer = TypeProtoUtils.outerType(type, (TypeTable)((DeserializationScope)deserializer.primary).typeTable);
      Object outerArguments;
      if (outer != null) {
         outerArguments = collectArguments(outer, deserializer);
      } else {
         outerArguments = null;
      }
      return ListOps.concat(collection, (Iterable)(outerArguments == null ? NoElements.INSTANCE : outerArguments));
   }
   /**
    * Builds one attribute group per translator. It is EMPTY when the annotations are empty and
    * otherwise a set holding a single AnnotationsAttribute; the groups are then flattened into one
    * set. No translators gives an empty result. Calling getClass on each translator throws on a
    * null element.
    */
   public static AttributeSet createSimpleType(List translators, AnnotationSet annotations, TypeCtor constructor, Declaration containing) {
      Iterable iterable = (Iterable)translators;
      ArrayList perTranslator = new ArrayList(CollectionSizes.sizeOrDefault(iterable));

      for (AttributeTranslator translator : (Iterable<AttributeTranslator>) iterable) {
         translator.getClass();
         AttributeSet attributes;
         if (annotations.isEmpty()) {
            AttributeSet.FACTORY.getClass();
            attributes = AttributeSet.EMPTY;
         } else {
            AttributesFactory factory = AttributeSet.FACTORY;
            List list = SharedHelpers.listOf(new AnnotationsAttribute(annotations));
            factory.getClass();
            attributes = AttributesFactory.create(list);
         }

         perTranslator.add(attributes);
      }

      ArrayList merged = new ArrayList();

      for (Iterable group : (ArrayList<Iterable>) perTranslator) {
         CollectionAdds.addAll(merged, group);
      }

      AttributeSet.FACTORY.getClass();
      return AttributesFactory.create(merged);
   }
   /**
    * Fallback when the memoized lookup returns null: asks the missing-class registry for a
    * placeholder that has the right argument count for each nesting level.
    */
   public static final ClassDecl loadClassifier(TypeDeserializer deserializer, TypeProto proto, int classNameId) {
      QualifiedClassId classId = ClassIdResolver.classIdOf((StringTable)((DeserializationScope)deserializer.primary).nameResolver, classNameId);
      // Walks the proto chain with the step function built from selector 2 and maps each element
      // to its argument count, innermost level first.
      MappedSequence counts = SequenceOps.map(SequenceOps.generate(proto, new DeserializerFunction(deserializer, 2)), ArgumentCountStep.INSTANCE);
      ArrayList argumentCounts = new ArrayList();
      Iterator iterator = counts.iterator();

      while(true) {
         MappedIterator countIterator = (MappedIterator)iterator;
         if (!countIterator.hasNext()) {
            break;
         }

         argumentCounts.add(countIterator.next());
      }

      // The nesting depth counts the class id and each enclosing class, so a class id A.B.C has
      // depth 3. Padding turns counts [1] into [1, 0, 0].
      int depth = SequenceOps.count(SequenceOps.generate(classId, OuterClassStep.INSTANCE));

      // Pad missing outer-class argument counts with zero.
      while(argumentCounts.size() < depth) {
         argumentCounts.add(0);
      }

      return ((MissingClasses)(((DeserializationScope)deserializer.primary).components).notFoundClasses).classFor(classId, argumentCounts);
   }

   @Override
   public void recordConstant(Identifier name, Object value) {
      ConstantValue constant = AnnotationLoader.createConstant((AnnotationLoader)this.primary, name, value);
      ((HashMap) this.secondary).put(name, constant);
   }

   /**
    * Accepts only ids that survived the constructor's filtering and throws
    * IllegalArgumentException for any other id. The new camera shares this factory's states,
    * coordinator, threads and display info.
    */
   public CameraImpl openCamera(String cameraId) throws CameraInfoException {
      if (((ArrayList)this.loader).contains(cameraId)) {
         CameraInfoImpl cameraInfoInternal = this.getCameraInfo(cameraId);
         CameraThreads cc = (CameraThreads) secondary;
         Executor executor = cc.executor;
         CameraStates states = (CameraStates) primary;
         CameraCoordinator coordinator = (CameraCoordinator) tertiary;
         CameraManagerWrapper manager = (CameraManagerWrapper) holder;
         Handler handler = cc.handler;
         DisplayInfo displayInfo = (DisplayInfo) listing;
         return new CameraImpl(manager, cameraId, cameraInfoInternal, states, coordinator, executor, handler, displayInfo);
      } else {
         throw new IllegalArgumentException("The given camera id is not on the available camera id list.");
      }
   }

   /**
    * Creates an info object on first request and returns the cached one afterwards, so each id
    * maps to a single instance. CameraAccessFailure from the constructor is rethrown as
    * CameraInfoException and nothing is cached.
    */
   public CameraInfoImpl getCameraInfo(String cameraId) throws CameraInfoException {
      Map<String, CameraInfoImpl> map = (HashMap<String, CameraInfoImpl>) cache;
      try {
         CameraInfoImpl info = map.get(cameraId);
         if (info == null) {
            info = new CameraInfoImpl(cameraId, (CameraManagerWrapper) holder);
            map.put(cameraId, info);
         }
         return info;
      } catch (CameraAccessFailure e) {
         throw new CameraInfoException(e);
      }
   }

   /**
    * Returns a list of the map's values in its iteration order. For kind 2 these are the scope's
    * own type parameters in declaration order, without the parent's.
    */
   public List getValues() { return ListOps.toList((Iterable)((Map)this.cache).values()); }

   /**
    * Maps through the value, touch and offset matrices in that order, using the shared listing
    * array as scratch. The result comes from ChartPoint.POOL, and its coordinates are widened to
    * double.
    */
   public ChartPoint mapPoint(float x, float y) {
      float[] points = (float[])this.listing;
      points[0] = x;
      points[1] = y;
      this.mapPoints2(points);
      double mappedX = points[0];
      double mappedY = points[1];
      ChartPoint point = (ChartPoint)ChartPoint.POOL.acquire();
      point.x = mappedX;
      point.y = mappedY;
      return point;
   }

   /**
    * Undoes mapPoint by applying the inverses in the opposite order: offset, then touch, then
    * value. The result is written into out, so nothing is taken from the pool.
    */
   public void inverseMapPoint(float x, float y, ChartPoint out) {
      float[] points = (float[])this.listing;
      points[0] = x;
      points[1] = y;
      this.invertMapPoints(points);
      out.x = points[0];
      out.y = points[1];
   }

   /**
    * Searches this scope first and then each parent in turn, returning null only when no scope in
    * the chain has the id. For example, a method's deserializer with a class parent resolves the
    * class's parameters through the parent.
    */
   public TypeParamDecl findTypeParameter(int id) {
      TypeParamDecl own = (TypeParamDecl)((Map)this.cache).get(Integer.valueOf(id));
      TypeParamDecl found = own;
      if(own == null) {
         TypeDeserializer parent = (TypeDeserializer)this.secondary;
         found = own;
         if(parent != null) {
            found = parent.findTypeParameter(id);
         }
      }
      return found;
   }

   /**
    * Transforms the path in place, in the same order as mapPoints2.
    */
   public void transformPath(Path path) {
      path.transform((Matrix)this.primary);
      path.transform(((Viewport)this.tertiary).touchMatrix);
      path.transform((Matrix)this.secondary);
   }

   /**
    * Reuses the loader matrix for all three inverses and overwrites it each time. reset clears
    * whatever the previous call left there.
    */
   public void invertMapPoints(float[] points) {
      Matrix inverse = (Matrix)this.loader;
      inverse.reset();
      ((Matrix)this.secondary).invert(inverse);
      inverse.mapPoints(points);
      ((Viewport)this.tertiary).touchMatrix.invert(inverse);
      inverse.mapPoints(points);
      ((Matrix)this.primary).invert(inverse);
      inverse.mapPoints(points);
   }

   public void mapPoints2(float[] points) {
      ((Matrix)this.primary).mapPoints(points);
      ((Viewport)this.tertiary).touchMatrix.mapPoints(points);
      ((Matrix)this.secondary).mapPoints(points);
   }

   /**
    * Translates by (left, bottom) of the content rectangle, since height - (height - bottom)
    * equals bottom. For example, left 40 and bottom 460 shift by (40, 460); together with the
    * negative y scale, this puts the data origin at the content's bottom-left corner.
    */
   public void resetMatrix() {
      Matrix offset = (Matrix)this.secondary;
      offset.reset();
      Viewport viewport = (Viewport)this.tertiary;
      RectF content = viewport.contentRect;
      float left = content.left;
      float height = viewport.chartHeight;
      offset.postTranslate(left, height - (height - content.bottom));
   }

   /**
    * The parameter order is xMin, deltaX, deltaY, yMin. The scale is content size divided by the
    * data range, and an infinite quotient, as from a zero range, becomes 0. For example, width 400
    * and deltaX 20 give scaleX 20, so x = 15 with xMin 10 maps to 100 before the offset is added.
    */
   public void updateScale(float xMin, float deltaX, float deltaY, float yMin) {
      Viewport viewport = (Viewport)this.tertiary;
      float rawScaleX = viewport.contentRect.width() / deltaX;
      float rawScaleY = viewport.contentRect.height() / deltaY;
      float scaleX = rawScaleX;
      if (Float.isInfinite(rawScaleX)) {
         scaleX = 0.0F;
      }

      float scaleY = rawScaleY;
      if (Float.isInfinite(rawScaleY)) {
         scaleY = 0.0F;
      }

      Matrix value = (Matrix)this.primary;
      value.reset();
      value.postTranslate(-xMin, -yMin);
      // Negating the y scale makes larger values higher on screen; with height 300, deltaY 100 and
      // yMin 0, y = 50 maps to -150, and resetMatrix's bottom shift then moves it into the content
      // area.
      value.postScale(scaleX, -scaleY);
   }

   @Override
   public void checkAnnotation() {
         HashMap arguments = (HashMap)this.secondary;
         AnnotationLoader annotationLoader = (AnnotationLoader)this.tertiary;
         annotationLoader.getClass();
         QualifiedClassId classId = (QualifiedClassId)this.loader;
         NullChecks.checkParameter(arguments, "arguments");
         boolean skip = false;
         if (classId.equals(JvmAnnotationIds.SPECIAL_ID)) {
            Object value = arguments.get(Identifier.of("value"));
            ConstantValue constant;
            // The "value" entry has this ClassValue form only when it was stored by
            // recordDelegate; other forms leave skip false.
            if (value instanceof ClassValue) {
               constant = (ClassValue)value;
            } else {
               constant = null;
            }

            if (constant != null) {
               Object inner = constant.value;
               LiteralClassRef classRef;
               if (inner instanceof LiteralClassRef) {
                  classRef = (LiteralClassRef)inner;
               } else {
                  classRef = null;
               }

               if (classRef != null) {
                  skip = annotationLoader.isSkipped(classRef.literal.classId);
               }
            }
         }

         if (!skip && !annotationLoader.isSkipped(classId)) {
            AnnotationEntry entry = new AnnotationEntry(((ClassDecl)this.holder).getDefaultType(), arguments, (SourceRef)this.cache);
            ((List)this.listing).add(entry);
         }

   }

   /**
    * Turns a type proto into a simple type. It picks a type constructor from whichever reference
    * the proto carries, converts the arguments, then applies alias expansion, the suspend-function
    * rewrite or definitely-not-null, and finally attaches an abbreviation. An unresolvable
    * reference becomes an error type instead of throwing.
    */
   public PlainType convertType(TypeProto proto, boolean expandTypeAlias) {
      NullChecks.checkParameter(proto, "proto");
      boolean hasClassName = proto.hasClassName();
      DeserializationScope c = (DeserializationScope) primary;
      // For a local class or alias these lines only touch the hooks object, which throws if it is
      // null; the flow of the method is the same either way.
      if (hasClassName) {
         int className = proto.className;
         if (ClassIdResolver.classIdOf((StringTable) c.nameResolver, className).local) {
            ((ProtoHooks) c.components.hooks).getClass();
         }
      } else if ((proto.bitField & 0x80) == 128) {
         int typeAliasName = proto.typeAliasName;
         if (ClassIdResolver.classIdOf((StringTable) c.nameResolver, typeAliasName).local) {
            ((ProtoHooks) c.components.hooks).getClass();
         }
      }

      ClassifierDecl descriptor;
      TypeCtor ctor;
      // Class names go through the loader memo; a null result falls back to a missing-class
      // placeholder, so descriptor is non-null afterwards.
      if (proto.hasClassName()) {
         descriptor = (ClassifierDecl)((Memoized)this.loader).invoke(proto.className);
         if (descriptor == null) {
            descriptor = loadClassifier(this, proto, proto.className);
         }
         ctor = descriptor.getTypeConstructor();
         NullChecks.checkExpression(ctor, "classifier.typeConstructor");
      } else {
         int bitField = proto.bitField;
         // Bit 0x20 means a type parameter by id, searched along the parent chain; a miss yields
         // an error constructor naming the id and this scope's container name.
         if ((bitField & 0x20) == 32) {
            descriptor = this.findTypeParameter(proto.typeParameter);
            if (descriptor == null) {
               ctor = ErrorTypes.createErrorConstructor(ErrorKind.CANNOT_LOAD_DESERIALIZE_TYPE_PARAMETER, String.valueOf(proto.typeParameter), (String)this.holder);
            } else {
               ctor = descriptor.getTypeConstructor();
               NullChecks.checkExpression(ctor, "classifier.typeConstructor");
            }
         } else if ((bitField & 0x40) == 64) {
            String parameterName = ((StringTable) c.nameResolver).getString(proto.typeParameterName);
            Iterator iterator = ((Iterable)this.getValues()).iterator();
            Object found;
            do {
               if (!iterator.hasNext()) {
                  found = null;
                  break;
               }
               found = iterator.next();
            } while (!NullChecks.areEqual(((TypeParamDecl)found).getName().asString(), parameterName));
            descriptor = (TypeParamDecl)found;
            if (descriptor == null) {
               ctor = ErrorTypes.createErrorConstructor(ErrorKind.CANNOT_LOAD_DESERIALIZE_TYPE_PARAMETER_BY_NAME, parameterName, ((Declaration) c.containingDeclaration).toString());
            } else {
               ctor = descriptor.getTypeConstructor();
               NullChecks.checkExpression(ctor, "classifier.typeConstructor");
            }
         } else if ((bitField & 0x80) != 128) {
            ctor = ErrorTypes.createErrorConstructor(ErrorKind.UNKNOWN_TYPE);
         } else {
            // Type aliases use the listing memo with the same placeholder fallback as classes.
            descriptor = (ClassifierDecl)((Memoized)this.listing).invoke(proto.typeAliasName);
            if (descriptor == null) {
               descriptor = loadClassifier(this, proto, proto.typeAliasName);
            }
            ctor = descriptor.getTypeConstructor();
            NullChecks.checkExpression(ctor, "classifier.typeConstructor");
         }
      }

      // An error constructor short-circuits into an error type with no arguments, so no
      // annotations or arguments are read.
      if (ErrorTypes.isErrorClassifier(ctor.getClassifier())) {
         String[] details = {ctor.toString()};
         return ErrorTypes.createErrorTypeWithArguments(ErrorKind.TYPE_FOR_ERROR_TYPE_CONSTRUCTOR, NoElements.INSTANCE, ctor, Arrays.copyOf(details, 1));
      }

      // Annotations are computed lazily through the storage manager, so building the type does not
      // load them.
      LazyAnnotations annotations = new LazyAnnotations((c.components).storageManager, new AnnotationsFunction(0, this, proto));
      Components components = c.components;
      List translators = components.attributeTranslators;
      Declaration containing = (Declaration) c.containingDeclaration;
      AttributeSet attributes = createSimpleType(translators, annotations, ctor, containing);
      ArrayList argumentProtos = collectArguments(proto, this);
      ArrayList projections = new ArrayList(CollectionSizes.sizeOrDefault(argumentProtos));
      Iterator argumentIterator = argumentProtos.iterator();
      int index = 0;
      TypeTable typeTable;
      // typeTable is read at the top of each pass so it is assigned even when the type has no
      // arguments; the abbreviation lookup after the loop needs it.
      while (true) {
         boolean hasNext = argumentIterator.hasNext();
         typeTable = (TypeTable) c.typeTable;
         if (!hasNext) {
            break;
         }

         Object next = argumentIterator.next();
         int nextIndex = index + 1;
         // index turns negative only after int overflow, and then this throws.
         if (index < 0) {
            IndexChecks.throwIndexOverflow();
            throw null;
         }

         TypeArgumentProto argumentProto = (TypeArgumentProto) next;
         List parameters = ctor.getParameters();
         NullChecks.checkExpression(parameters, "constructor.parameters");
         // The parameter at the same position may be missing, for example on an error or
         // placeholder constructor; a star projection then falls back to the built-ins default.
         TypeParamDecl parameter = (TypeParamDecl) ListOps.getOrNull(index, parameters);
         ProjectionKind projection = argumentProto.projection;
         TypeArgument argument;
         if (projection == ProjectionKind.STAR) {
            argument = parameter == null ? new DefaultStarProjection(((ModuleDecl) components.module).getBuiltIns()) : new ParameterStarProjection(parameter);
         } else {
            NullChecks.checkExpression(projection, "typeArgumentProto.projection");
            // Ordinal 0 maps to variance 2, 1 to 3 and 2 to 1; ordinal 3 is rejected with
            // IllegalArgumentException, and any other ordinal raises UnmatchedBranchError.
            int ordinal = projection.ordinal();
            int variance;
            if (ordinal != 0) {
               if (ordinal != 1) {
                  if (ordinal != 2) {
                     if (ordinal != 3) {
                        throw new UnmatchedBranchError(0);
                     }
                     throw new IllegalArgumentException("Only IN, OUT and INV are supported. Actual argument: " + projection);
                  }
                  variance = 1;
               } else {
                  variance = 3;
               }
            } else {
               variance = 2;
            }

            NullChecks.checkParameter(typeTable, "typeTable");
            int argumentBits = argumentProto.bitField;
            TypeProto argumentType;
            // The argument's type is inline under bit 2 or a type-table index under bit 4. With
            // neither, the argument becomes an error type with variance 1 instead of failing.
            if ((argumentBits & 2) == 2) {
               argumentType = argumentProto.type;
            } else if ((argumentBits & 4) == 4) {
               argumentType = typeTable.get(argumentProto.typeId);
            } else {
               argumentType = null;
            }

            argument = argumentType == null ? new ProjectedTypeArgument(1, ErrorTypes.createErrorType(ErrorKind.NO_RECORDED_TYPE, argumentProto.toString())) : new ProjectedTypeArgument(variance, toKotlinType(argumentType));
         }

         projections.add(argument);
         index = nextIndex;
      }

      List arguments = ListOps.toList(projections);
      ClassifierDecl classifier = ctor.getClassifier();
      PlainType result;
      // Alias expansion runs only when the caller asked for it. The lazy annotations are merged
      // with those of the expanded type, and the result is nullable if either the expansion or the
      // proto says so.
      if (expandTypeAlias && classifier instanceof AliasDeclaration) {
         AliasDeclaration alias = (AliasDeclaration) classifier;
         NullChecks.checkParameter(alias, "<this>");
         TypeFactory factory = new TypeFactory();
         AliasExpansion expansion = TypeOperations.createExpansion(null, alias, arguments);
         AttributeSet.FACTORY.getClass();
         AttributeSet emptyAttributes = AttributeSet.EMPTY;
         NullChecks.checkParameter(emptyAttributes, "attributes");
         PlainType expanded = factory.expand(expansion, emptyAttributes, false, 0, true);
         List aliasTranslators = components.attributeTranslators;
         ArrayList mergedAnnotations = ListOps.concatToList(annotations, expanded.getAnnotations());
         AttributeSet aliasAttributes = createSimpleType(aliasTranslators, mergedAnnotations.isEmpty() ? EmptyAnnotationSet.INSTANCE : new AnnotationList(0, mergedAnnotations), ctor, containing);
         result = expanded.withNullability(NullabilityChecks.isNullable(expanded) || proto.nullable).withAttributes(aliasAttributes);
      } else {
         PlainType built;
         if (TypeFlags.SUSPEND_TYPE.get(proto.flags)) {
            // Suspend function type: rebuilt from its continuation argument.
            boolean nullable = proto.nullable;
            // missing compares the constructor's parameter count with the argument count. For
            // example, 3 arguments against 4 parameters means one is missing, so the function
            // class of arity 2 is used instead. A difference other than 0 or 1 produces the
            // inconsistent-suspend error type.
            int missing = ctor.getParameters().size() - arguments.size();
            if (missing != 0) {
               int arity;
               if (missing == 1 && (arity = arguments.size() - 1) >= 0) {
                  TypeCtor functionConstructor = ctor.getBuiltIns().functionClass(arity).getTypeConstructor();
                  NullChecks.checkExpression(functionConstructor, "functionTypeConstructor.\u2026on(arity).typeConstructor");
                  built = TypeFactory.simpleType(attributes, functionConstructor, arguments, nullable);
               } else {
                  built = null;
               }
            } else {
               built = TypeFactory.simpleType(attributes, ctor, arguments, nullable);
               ClassifierDecl functionClassifier = built.getConstructor().getClassifier();
               TypeArgument lastArgument;
               BaseType continuationType;
               // When the arities match, the type is rewritten only if it is a plain Function
               // whose last parameter argument has a type. If this test fails, built becomes null
               // and an error type follows.
               if ((functionClassifier != null ? FunctionTypes.functionKindOf(functionClassifier) : null) == FunctionKind.Function
                     && (lastArgument = (TypeArgument) ListOps.lastOrNull(FunctionTypes.parameterArgumentsOf(built))) != null
                     && (continuationType = lastArgument.getType()) != null) {
                  ClassifierDecl continuationClassifier = continuationType.getConstructor().getClassifier();
                  QualifiedName continuationName;
                  if (continuationClassifier != null) {
                     continuationName = DescriptorNames.fqNameOf(continuationClassifier);
                  } else {
                     continuationName = null;
                  }
                  // Only a Continuation with exactly one argument, under either recognised name,
                  // is rewritten; its argument becomes the new return type. Otherwise the simple
                  // type is kept as is.
                  if (continuationType.getArguments().size() == 1 && (NullChecks.areEqual(continuationName, BuiltInNames.CONTINUATION_NAME) || NullChecks.areEqual(continuationName, ReleaseCoroutineNames.CONTINUATION_NAME))) {
                     BaseType resultType = ((TypeArgument) ListOps.single(continuationType.getArguments())).getType();
                     NullChecks.checkExpression(resultType, "continuationArgumentType.arguments.single().type");
                     MemberDecl member;
                     if (containing instanceof MemberDecl) {
                        member = (MemberDecl) containing;
                     } else {
                        member = null;
                     }
                     if (NullChecks.areEqual(member != null ? DescriptorNames.fqNameOfDeclaration(member) : null, SpecialFqNames.VALUE)) {
                        built = buildType(built, resultType);
                     } else {
                        built = buildType(built, resultType);
                     }
                  }
               } else {
                  built = null;
               }
            }

            if (built == null) {
               result = ErrorTypes.createErrorTypeWithArguments(ErrorKind.INCONSISTENT_SUSPEND_FUNCTION, arguments, ctor);
            } else {
               result = built;
            }
         } else {
            result = TypeFactory.simpleType(attributes, ctor, arguments, proto.nullable);
            // A definitely-not-null flag wraps the simple type, and a null wrapper throws
            // IllegalStateException naming the type.
            if (TypeFlags.DEFINITELY_NOT_NULL.get(proto.flags)) {
               built = TypeFactory.definitelyNotNull(result, true);
               if (built == null) {
                  throw new IllegalStateException(("null DefinitelyNotNullType for '" + result + "'").toString());
               }
               result = built;
            }
         }
      }

      // Attach the abbreviated type when the proto records one.
      NullChecks.checkParameter(typeTable, "typeTable");
      int bits = proto.bitField;
      TypeProto abbreviation;
      // The abbreviation is inline under bit 0x400 or in the type table under bit 0x800. It is
      // converted without alias expansion, so the alias itself is kept as the abbreviated form.
      if ((bits & 0x400) == 1024) {
         abbreviation = proto.abbreviatedType;
      } else if ((bits & 0x800) == 2048) {
         abbreviation = typeTable.get(proto.abbreviatedTypeId);
      } else {
         abbreviation = null;
      }

      if (abbreviation != null) {
         result = TypeOperations.withAbbreviation(result, convertType(abbreviation, false));
      }

      // For class-named types this resolves the id again and touches the type hook, leaving result
      // unchanged.
      if (proto.hasClassName()) {
         int className = proto.className;
         ClassIdResolver.classIdOf((StringTable) c.nameResolver, className);
         ((TypeHook) components.typeHook).getClass();
         NullChecks.checkParameter(result, "computedType");
      }

      return result;
   }
   @Override
   public ArrayArgumentVisitor createMemberScope(Identifier name) {
      return new AliasExpansion((AnnotationLoader)this.primary, name, this);
   }
   @Override
   public void recordTypeAlias(Identifier name, QualifiedClassId aliasedClassId, Identifier aliasedTypeConstructor) {
      EnumConstant value = new EnumConstant(aliasedClassId, aliasedTypeConstructor);
      ((HashMap) this.secondary).put(name, value);
   }

   /**
    * Bit 2 marks a flexible type. The proto itself is converted as the lower bound, and the upper
    * bound comes inline under bit 4 or from the type table under bit 8. checkNotNull throws when
    * neither is present. Without bit 2 this is just convertType with alias expansion.
    */
   public BaseType toKotlinType(TypeProto proto) {
      NullChecks.checkParameter(proto, "proto");
      if ((proto.bitField & 2) == 2) {
         DeserializationScope c = (DeserializationScope) primary;
         String name = ((StringTable)c.nameResolver).getString(proto.flexibleTypeId);
         PlainType lowerBound = convertType(proto, true);
         TypeTable typeTable = (TypeTable) c.typeTable;
         NullChecks.checkParameter(typeTable, "typeTable");
         int bitField = proto.bitField;
         TypeProto upperProto;
         if ((bitField & 4) == 4) {
            upperProto = proto.upperBound;
         } else if ((bitField & 8) == 8) {
            upperProto = typeTable.get(proto.upperBoundId);
         } else {
            upperProto = null;
         }
         NullChecks.checkNotNull(upperProto);
         PlainType upperBound = convertType(upperProto, true);
         return ((FlexibleTypeFactory)(c.components).flexibleTypeFactory).create(proto, name, lowerBound, upperBound);
      }
      return convertType(proto, true);
   }

   @Override
   public void recordDelegate(Identifier name, ClassLiteral delegate) {
      ClassValue value = new ClassValue(new LiteralClassRef(delegate));
      ((HashMap) this.secondary).put(name, value);
   }
   @Override
   public String toString() {
      switch(this.kind) {
         case 2: {
            StringBuilder builder = (new StringBuilder()).append((String)this.tertiary);
            TypeDeserializer parent = (TypeDeserializer)this.secondary;
            return builder.append(parent == null ? "" : ". Child of " + (String)parent.tertiary).toString();
         }
         default:
            return super.toString();
      }
   }

   @Override
   public ArgumentVisitor createAnnotationScope(QualifiedClassId annotationClassId, Identifier proto) {
      ArrayList names = new ArrayList();
      TypeDeserializer typeDeserializer = ((AnnotationLoader)this.primary)
            .loadNestedAnnotation(annotationClassId, SourceRef.NO_SOURCE, names);
      return new NestedAnnotationVisitor(typeDeserializer, this, proto, names);
   }

}
