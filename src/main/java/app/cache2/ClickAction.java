/*
 * Collects many callback, image-source and type-checker interfaces in one final class. Each
 * constructor sets kind and stores two collaborators in the untyped primary and secondary slots,
 * and methods cast those slots on each use. A method run on an instance whose slots hold other
 * types therefore fails with a cast or null error. The main groups are a config map backed by a
 * properties file, shared through the singleton (getInstance, then refreshSyncMap and
 * writeTbsDownloadInfo), and an AES key wrapped by an RSA key-store pair (the Context constructor,
 * createKeyPair, storeEncryptedKeys, loadAesKey). The rest are type queries forwarded to TypeOps
 * and kind-switched UI and network callbacks.
 */
package app.cache2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.security.KeyPairGeneratorSpec;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.account.ObjectPool;
import app.account.ResponseHandler;
import app.camera.ActionDispatcher;
import app.async.CaptureMetadata;
import app.async.ImageSource;
import app.async.StateListener;
import app.async.UiTaskRunnable;
import com.google.android.exoplayer2.util.ParsableBitArray;
import app.callbacks.ResultCallback;
import capture.CaptureContext;
import app.capture.CaptureRequestInfo;
import capture.ProcessingState;
import app.capture.RetryQueue;
import app.captured.FlexibleTypeRef;
import app.captured.TypeAliasMarker;
import checks.NullChecks;
import app.check.ReflectionSupport;
import app.collections.CapturedTypeRef;
import app.collections.SimpleTypeRef;
import app.collections.TypeArgumentList;
import app.collections.TypeMember;
import app.collections.TypeRef;
import collections.TypedList;
import app.util.AppUtils;
import app.common.CaptureCallbacks;
import app.util.CommonUtils;
import app.common.HabitUtils;
import app.util.CommonUtils2;
import app.util.UserSession;
import app.compat.AppContextHolder;
import app.compat.KeyStoreCompat;
import app.concurrent.FutureCallbackHolder;
import app.concurrent.FutureDelegate;
import app.descriptors.ParamRef;
import app.dispatch.CameraLens;
import app.dispatch.CancelledException;
import app.dispatch.CaptureBundle;
import app.dispatch.CaptureRequest2;
import app.dispatch.ImageProxyRef;
import app.dispatch.ResultListener;
import app.dispatch2.DispatchTarget;
import app.display.DarkModeDetector;
import app.shared.DispatchHolder;
import app.errors.ByteChunk;
import app.errors.ErrorChannel;
import app.errors.UnexpectedCaseException;
import app.errortypes.ErrorKind;
import app.errortypes.ErrorTypes;
import app.extract.TrackSink;
import app.factories.PoolFactory;
import app.calorie.FoodItem;
import app.calorie.MultiTypeAdapter;
import app.futures.FutureListener;
import app.gallery.ImageSaver;
import app.habit.AddHabitFrequencyListener;
import app.habit.HabitSync;
import alipay.AlipayCallback;
import okhttp3.Response;
import app.identifiers.Name;
import app.imaging.ProcessingInput;
import app.insets.InsetsHelper;
import app.io.BitReader;
import app.io.BoundedCache;
import app.io.ClassTriple;
import app.io.CollectionUtils;
import app.io.StreamFlag;
import app.keyedcache.ClassListCache;
import app.keys.Digestible;
import app.layout.PaddingSnapshot;
import app.media.CallbackDispatcher;
import app.metadata.NameEntry;
import app.metadata.NameKind;
import app.metadata.QualifiedNames;
import app.metadata.StringTable;
import app.names.NameParts;
import app.net.HttpCallback;
import app.numbers.ChipClickListener;
import app.numbers.ValueListener;
import app.pat.SectionHandler;
import app.download.ui.PhotoGridAdapter;
import app.download.ui.PhotoViewHolder;
import app.pipeline.ProcessingPair;
import app.pool.ImageSink;
import app.pools.ObjectPools;
import app.protocol.RequestHeader;
import app.reflect.TypeLookup;
import app.report.ErrorReporter;
import callbacks.ResponseDispatcher;
import app.ui.handlers.ItemData;
import app.ui.handlers.ItemViewHolder;
import metadata.visitor.ClassKey;
import app.stream.SectionFilter;
import app.stream.SectionTable;
import app.stream.StreamHandler;
import app.subscription.SubscriptionSyncUtils;
import app.ui.TaskRunnable;
import app.ThemedActivity;
import app.track.TrackInfo;
import app.types.AbbreviatedType;
import app.types.ClassType;
import app.types.DynamicType;
import app.types.IntersectionTypes;
import app.types.SimpleType;
import app.types.TypeAliasRef;
import app.types.TypeProjection;
import app.types.TypeUtils;
import app.types.WrappedType;
import app.types.marks.DefinitelyNotNull;
import app.typesystem.ClassDescriptorRef;
import app.typesystem.EqualityAxioms;
import app.typesystem.TypeCaptureResult;
import app.typesystem.TypeChecker;
import app.typesystem.TypeOps;
import app.typesystem.TypeOpsFactory;
import app.ui.callbacks.DigestHolder;
import app.ui3.DialogActionCallback;
import app.ui3.DialogController;
import app.ui3.DialogManager;
import app.util.CollectionOps;
import collections.ListOps;
import app.util.Checks;

import com.google.android.material.chip.ChipGroup;
import com.elderex.toolbox.activity.AlipayVoiceActivity;
import com.elderex.toolbox.browse.urlBrowseActivity;
import com.elderex.toolbox.database.Subscription;
import com.elderex.toolbox.database.Website;
import com.elderex.toolbox.functions.habit.AddHabitActivity;
import com.elderex.toolbox.functions.habit.Habit;
import com.elderex.toolbox.functions.habit.HabitRecord;
import com.elderex.toolbox.functions.magnifier.MagnifierActivity;
import com.elderex.toolbox.functions.subscription.SubscriptionListActivity;
import com.elderex.toolbox.main.favor.MyFavorEditActivity;
import com.elderex.toolbox.main.library.website.WebsiteEditActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;
import sync.ServerSyncCallback;

/**
 * Shared callback object; {@code kind} selects which behaviour a callback method runs.
 */
public final class ClickAction implements FutureListener, ResultListener, ImageSource, TypeLookup, ErrorChannel, ValueListener, ResultCallback, StreamHandler, DialogController, TypeChecker, DialogActionCallback, callbacks.ResultCallback, HttpCallback, OnApplyWindowInsetsListener, app.async.StateEvent {

   /**
    * Singleton for the config-map methods. getInstance sets it lazily and resetInstance clears it;
    * both are static synchronized, so they lock the class and creation and reset never interleave.
    */
   public static ClickAction instance;

   /**
    * Picks the branch in methods that switch on it (3, 18, 23, 24, 25 and 27 appear). Methods that
    * don't switch assume the slot types their constructor stored.
    */
   public final int kind;

   /**
    * First untyped slot. Its type depends on the constructor: the config HashMap, a KeyStore, an
    * ImageSource, a BoundedCache, a StringTable or a 4-byte bit buffer, among others.
    */
   public Object primary;

   /**
    * Second untyped slot, cast on each use like primary. toCaptureBundle sets it to null after
    * using it, and refreshSyncMap replaces it with a Context.
    */
   public Object secondary;

   /**
    * General form that stores both collaborators as given. The four-argument constructor takes
    * them in the opposite order.
    */
   public ClickAction(int kind, Object primary, Object secondary) {
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
   }

   /**
    * Returns null when no cache directory is available or when creating the file throws
    * IOException. Both readers, refreshSyncMap and writeTbsDownloadInfo, treat null as nothing to
    * do.
    */
   public static File getPvConfigFile(Context context) {
      CacheDirs.init();
      File file = CacheDirs.getCacheDir(context);
      if (file == null) {
         return null;
      }
      File configFile = new File(file, "tbs_pv_config");
      // An existing file is returned untouched; only a missing one is created, empty, so a first
      // read finds no properties.
      if (configFile.exists()) {
         return configFile;
      }
      try {
         configFile.createNewFile();
         return configFile;
      }
      catch (IOException e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Generates the RSA pair under the alias that storeEncryptedKeys and loadAesKey later look up.
    * Both branches use the same provider and algorithm and differ only in how the spec is built.
    */
   public static void createKeyPair(Context context) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
      int sdkInt = Build.VERSION.SDK_INT;
      CallbackDispatcher.logDebug("KEYSTORE", "Build.VERSION.SDK_INT=" + sdkInt);
      // API 23 and above build the spec through KeyStoreCompat with SHA-256/SHA-512 digests and
      // PKCS1 encryption padding. Older releases use KeyPairGeneratorSpec, which needs an alias,
      // subject, serial number and validity window.
      if (sdkInt >= 23) {
         KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
         generator.initialize(KeyStoreCompat.newKeySpecBuilder().setDigests("SHA-256", "SHA-512").setEncryptionPaddings("PKCS1Padding").build());
         generator.generateKeyPair();
      } else {
         KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
         Calendar start = Calendar.getInstance();
         Calendar end = Calendar.getInstance();
         // Field 1 is Calendar.YEAR, so the legacy certificate is valid from now until 30 years
         // later.
         end.add(1, 30);
         generator.initialize(new KeyPairGeneratorSpec.Builder(context).setAlias("KEYSTORE_AES").setSubject(new X500Principal("CN=KEYSTORE_AES")).setSerialNumber(BigInteger.TEN).setStartDate(start.getTime()).setEndDate(end.getTime()).build());
         generator.generateKeyPair();
      }
   }

   /**
    * Builds the singleton with only kind 0 and empty slots, then refreshSyncMap fills primary with
    * a new HashMap and secondary with a Context. Later calls return the same object and ignore
    * their context argument.
    */
   public static synchronized ClickAction getInstance(Context context) {
      if (instance == null) {
         (instance = new ClickAction(0, false)).refreshSyncMap(context);
      }
      return instance;
   }

   private final void noOpOne() {
   }

   private final void noOpTwo() {
   }

   private final void noOpThree() {
   }

   private final void noOpFour() {
   }

   private final void noOpFive() {
   }

   private final void noOpSix() {
   }

   private final void noOpSeven() {
   }

   private final void noOpEight() {
   }

   private final void noOpNine() {
   }

   /**
    * The next getInstance builds a fresh object and rereads the file, so map entries not yet
    * written by writeTbsDownloadInfo are not carried over.
    */
   public static synchronized void resetInstance() {
      instance = null;
   }

   // Writes the low 32 bits of the value, big-endian.
   public static void writeUnsignedInt(DataOutputStream output, long value) throws IOException {
      // Example: 258 (0x102) gives bytes 00 00 01 02. A value of 2^32 + 1 loses its high bits and
      // gives 00 00 00 01.
      output.writeByte((int)(value >>> 24) & 255);
      output.writeByte((int)(value >>> 16) & 255);
      output.writeByte((int)(value >>> 8) & 255);
      output.writeByte((int)value & 255);
   }

   /**
    * Passes this as context, so TypeOps can call back into the other checker methods of this
    * object.
    */
   @Override
   public CapturedTypeRef captureType(SimpleTypeRef type) {
      return TypeOps.createCaptured(this, type);
   }

   @Override
   public boolean isAnyType(TypeProjection projection) {
      return TypeOps.isAnyType(projection);
   }

   @Override
   public boolean isTypeParameter(TypeMember constructor) {
      return TypeOps.isTypeParameter(constructor);
   }

   @Override
   public TypeProjection upperBoundOf(FlexibleTypeRef capturedConstructor) {
      return TypeOps.getProjectionOf(capturedConstructor);
   }

   /**
    * Checks the receiver for null and calls asWrapped; the result is discarded.
    */
   @Override
   public void resolveFlexible(TypeRef type) {
      NullChecks.checkParameter(type, "<this>");
      TypeOps.asWrapped(type);
   }

   /**
    * Rebuilds the whole name chain from index just to read its local flag, so the cost grows with
    * the chain length.
    */
   @Override
   public boolean isLocalName(int index) {
      return (Boolean) this.getNameParts(index).local;
   }

   @Override
   public ParamRef getParameterAt(TypeMember constructor, int index) {
      return TypeOps.getParameter(constructor, index);
   }

   /**
    * True only when the type's constructor is a class constructor and the type is not marked
    * definitely not-null.
    */
   @Override
   public boolean isNotNullClassType(SimpleTypeRef type) {
      NullChecks.checkParameter(type, "<this>");
      return TypeOps.isClassConstructor(this.getSimpleType(type)) && !TypeOps.isDefinitelyNotNullType(type);
   }

   /**
    * Both arguments must be SimpleType, or IllegalArgumentException is thrown before any
    * comparison. The result is true when the constructors match, when the EqualityAxioms in
    * secondary call them equal, or when the substitution map in primary maps one onto the other. A
    * null map skips that last test.
    */
   @Override
   public boolean equalsAxioms(TypeMember c1, TypeMember c2) {
      NullChecks.checkParameter(c1, "c1");
      NullChecks.checkParameter(c2, "c2");
      if (!(c1 instanceof SimpleType)) {
         throw new IllegalArgumentException("Failed requirement.");
      }
      if (!(c2 instanceof SimpleType)) {
         throw new IllegalArgumentException("Failed requirement.");
      }
      if (!TypeOps.isSameTypeConstructor(c1, c2)) {
         SimpleType first = (SimpleType) c1;
         SimpleType second = (SimpleType) c2;
         if (!((EqualityAxioms) this.secondary).areEqual(first, second)) {
            HashMap substitutions = (HashMap) this.primary;
            if (substitutions != null) {
               SimpleType mappedFirst = (SimpleType) substitutions.get(first);
               SimpleType mappedSecond = (SimpleType) substitutions.get(second);
               // The map is checked in both directions. A map {A→B} makes both (A, B) and (B, A)
               // equal, while (A, C) is false unless the axioms say otherwise.
               if (mappedFirst != null && mappedFirst.equals(second) || mappedSecond != null && mappedSecond.equals(first)) {
                  return true;
               }
            }
            return false;
         }
      }
      return true;
   }

   @Override
   public int varianceOf(ParamRef parameter) {
      NullChecks.checkParameter(parameter, "$receiver");
      // The raw variance is validated before toVarianceLabel maps it, so an invalid value fails
      // here and not inside the mapping.
      int variance = parameter.getVariance();
      ErrorReporter.validate(variance, "this.variance");
      return DarkModeDetector.toVarianceLabel(variance);
   }

   @Override
   public TypeCaptureResult captureFromArgument(SimpleTypeRef type) {
      return TypeOps.captureFromArguments(this, type);
   }

   /**
    * The image-source methods forward to the ImageSource in primary. Only the two acquire methods
    * add behaviour, by wrapping the image through toCaptureBundle.
    */
   @Override
   public int getFormat() {
      return ((ImageSource) this.primary).getFormat();
   }

   /**
    * Null when there is no flexible form, which short-circuits to false; otherwise the result is
    * true when that form carries an abbreviated type.
    */
   @Override
   public boolean isCaptured(TypeRef type) {
      NullChecks.checkParameter(type, "<this>");
      ClassType classType = TypeOps.asFlexible(type);
      return (classType != null ? TypeOps.getAbbreviatedType(classType) : null) != null;
   }

   @Override
   public TypeAliasRef getClassifierOf(CapturedTypeRef captured) {
      return TypeOps.lowerTypeOf(captured);
   }

   @Override
   public boolean isNullableConstructor(TypeMember constructor) {
      return TypeOps.isNullableType(constructor);
   }

   /**
    * Each acquired image consumes the pending capture context in secondary. A second acquire
    * before a new context is stored fails the state check in toCaptureBundle.
    */
   @Override
   public ImageProxyRef acquireLatestImage() {
      return this.toCaptureBundle(((ImageSource) this.primary).acquireLatestImage());
   }

   /**
    * When the stream flag in secondary holds an IOException, the bitmap is returned to the pool
    * before the exception is thrown unchecked through rethrow. Without an exception the method
    * does nothing.
    */
   @Override
   public void onImageAvailable(Bitmap bitmap, ImageSink pool) {
      try {
         IOException exception = ((StreamFlag) this.secondary).exception;
         if (exception != null) {
            if (bitmap != null) {
               pool.put(bitmap);
            }
            throw exception;
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Renews the subscription in primary. Permanent or auto-renewing subscriptions keep their end
    * date and only get a new subscribe date. Other subscriptions extend from the later of now and
    * the current end date, so a lapsed one restarts from the present moment.
    */
   @Override
   public void onConfirm() {
      long now = System.currentTimeMillis();
      Calendar calendar = Calendar.getInstance();
      Subscription subscription = (Subscription) this.primary;
      if (!subscription.isPermanent() && !subscription.isAutoRenew()) {
         long endDate = subscription.getEndDate();
         if (endDate <= now) {
            calendar.setTimeInMillis(now);
         } else {
            calendar.setTimeInMillis(endDate);
         }
         int billingCycle = subscription.getBillingCycle();
         // Cycle 0 adds one month and cycle 1 adds three (Calendar.MONTH is field 2); cycle 2 adds
         // one year (Calendar.YEAR is field 1). Any other cycle keeps the base date. Example: an
         // end date already past with cycle 1 becomes now plus three months.
         if (billingCycle != 0) {
            if (billingCycle != 1) {
               if (billingCycle == 2) {
                  calendar.add(1, 1);
               }
            } else {
               calendar.add(2, 3);
            }
         } else {
            calendar.add(2, 1);
         }
         subscription.setEndDate(calendar.getTimeInMillis());
      }

      subscription.setSubscribeDate(now);
      // The list reload, the toast and the sync run only when save succeeds. The server sync is
      // further limited to sessions whose expiry time still lies ahead.
      if (subscription.save()) {
         DecimalFormat priceFormat = SubscriptionListActivity.priceFormat;
         SubscriptionListActivity activity = (SubscriptionListActivity) this.secondary;
         activity.loadSubscriptions();
         AppUtils.showFadingToast(activity, "续约成功");
         if (UserSession.getExpireTime() > System.currentTimeMillis()) {
            SubscriptionSyncUtils.getInstance().syncToServer(activity);
         }
      }
   }

   /**
    * Reduces the type to its simple constructor before asking whether it is an inline class.
    */
   @Override
   public boolean isInlineClass(SimpleTypeRef type) {
      NullChecks.checkParameter(type, "<this>");
      return TypeOps.isInlineClass(TypeOps.toSimpleType(type));
   }

   @Override
   public AbbreviatedType getUpperBound(SimpleTypeRef type) {
      return TypeOps.getAbbreviatedType(type);
   }

   /**
    * Joins class parts with dots and package parts with slashes. Packages [pkg, sub] and classes
    * [Outer, Inner] give "pkg/sub/Outer.Inner"; with no package parts only "Outer.Inner" is
    * returned.
    */
   @Override
   public String getTypeName(int index) {
      NameParts parts = this.getNameParts(index);
      List packageParts = parts.packageParts;
      String className = CollectionOps.join((Iterable) parts.classParts, ".", null, null, null, 62);
      return !packageParts.isEmpty() ? CollectionOps.join((Iterable) packageParts, "/", null, null, null, 62) + "/" + className : className;
   }

   @Override
   public TypeRef refineType(TypeRef type) {
      return TypeOps.refine(this, type);
   }

   /**
    * Setting position to the array length marks every byte as consumed. The lock on the chunk
    * keeps this from interleaving with other code that synchronizes on the same chunk.
    */
   @Override
   public void onCancel() {
      ByteChunk chunk = (ByteChunk) this.primary;
      synchronized (chunk) {
         chunk.position = chunk.data.length;
      }
   }

   @Override
   public TypeAliasRef getNullabilityOf(TypeRef type) {
      return TypeOps.unwrap(type);
   }

   @Override
   public TypeProjection getArgumentAt(TypeRef type, int index) {
      return TypeOps.getArgumentOf(type, index);
   }

   @Override
   public void initializeType(SimpleTypeRef type) {
      TypeOps.initialize(type);
   }

   /**
    * Encrypts the text's default-charset bytes with the key from loadAesKey and the IV stored in
    * the preferences, and returns Base64. Any failure is logged and yields an empty string instead
    * of an exception, so callers must check the result.
    */
   public String encryptWithAes(String text) {
      try {
         Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
         // Mode 1 is Cipher.ENCRYPT_MODE. The key is decrypted again by loadAesKey on every call,
         // so each encryption pays for one RSA decryption.
         cipher.init(1, this.loadAesKey(), new IvParameterSpec(Base64.decode(((SharedPreferences) this.secondary).getString("PREF_KEY_IV", ""), 0)));
         return Base64.encodeToString(cipher.doFinal(text.getBytes()), 0);
      } catch (Exception e) {
         CallbackDispatcher.logErrorThrowable("KEYSTORE", "Exception", e);
         return "";
      }
   }

   /**
    * Returns true only for instances of DefinitelyNotNull; nothing else about the type is
    * examined.
    */
   @Override
   public boolean isExtensionFunction(TypeRef type) {
      NullChecks.checkParameter(type, "$receiver");
      return type instanceof DefinitelyNotNull;
   }

   /**
    * Makes a random 16-byte AES key and a 12-byte IV and stores the IV in Base64. It then encrypts
    * the AES key with the RSA public key under the shared alias and stores only that ciphertext.
    * createKeyPair must run first; without the alias, getCertificate returns null and this throws.
    */
   public void storeEncryptedKeys() throws InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
      byte[] aesKey = new byte[16];
      SecureRandom random = new SecureRandom();
      random.nextBytes(aesKey);
      String iv = Base64.encodeToString(random.generateSeed(12), 0);
      ((SharedPreferences) this.secondary).edit().putString("PREF_KEY_IV", iv).apply();
      PublicKey publicKey = ((KeyStore) this.primary).getCertificate("KEYSTORE_AES").getPublicKey();
      Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      // Mode 1 is Cipher.ENCRYPT_MODE. The PKCS1 padding matches both the padding the key pair
      // allows and the decryption in loadAesKey.
      cipher.init(1, publicKey);
      String encryptedKey = Base64.encodeToString(cipher.doFinal(aesKey), 0);
      ((SharedPreferences) this.secondary).edit().putString("PREF_KEY_AES", encryptedKey).apply();
   }

   @Override
   public Surface getSurface() {
      return ((ImageSource) this.primary).getSurface();
   }

   @Override
   public void onNeutral() {
   }

   /**
    * Only the exact string "true" counts; a missing key, "TRUE" or "1" all give false. The map is
    * empty after writeTbsDownloadInfo until refreshSyncMap reloads it.
    */
   public boolean isFlagEnabled(String key) {
      if (((HashMap) this.primary).containsKey(key)) {
         return "true".equals(((HashMap) this.primary).get(key));
      }
      return false;
   }

   @Override
   public int getRank(TypeMember constructor) {
      return TypeOps.getRank(constructor);
   }

   /**
    * Reverses storeEncryptedKeys. It decrypts the stored Base64 ciphertext with the private key
    * under the same alias (mode 2 is Cipher.DECRYPT_MODE) and wraps the recovered 16 bytes as a
    * key spec.
    */
   public SecretKeySpec loadAesKey() throws InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
      String encryptedKey = ((SharedPreferences) this.secondary).getString("PREF_KEY_AES", "");
      PrivateKey privateKey = (PrivateKey) ((KeyStore) this.primary).getKey("KEYSTORE_AES", null);
      Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      cipher.init(2, privateKey);
      byte[] keyBytes = cipher.doFinal(Base64.decode(encryptedKey, 0));
      return new SecretKeySpec(keyBytes, "AES/GCM/NoPadding");
   }

   @Override
   public void onDetachBinding(SimpleTypeRef type, TypeMember constructor) {
   }

   /**
    * Borrows a holder from the pool in secondary, lets the key feed its bytes into the holder's
    * digest, and hex-encodes the result. The finally block returns the holder even when digesting
    * throws.
    */
   public String computeDigestHex(Digestible key) {
      DigestHolder holder = (DigestHolder) ((ObjectPool) this.secondary).acquire();
      String hex;
      try {
         key.updateDigest(holder.digest);
         byte[] bytes = holder.digest.digest();
         char[] buffer = CollectionUtils.charBuffer;
         // The character buffer is shared, so it stays locked while it is filled and copied into
         // the new String.
         synchronized (buffer) {
            for (int i = 0; i < bytes.length; i++) {
               byte value = bytes[i];
               int index = i * 2;
               char[] hexChars = CollectionUtils.hexChars;
               // Each byte fills two characters, first the high nibble and then the low nibble,
               // each used as an index into hexChars. Example: byte 0xAB at i = 3 uses indices 10
               // and 11, written at positions 6 and 7.
               buffer[index] = hexChars[(value & 255) >>> 4];
               buffer[index + 1] = hexChars[value & 15];
            }
            hex = new String(buffer);
         }
      } finally {
         ((ObjectPool) this.secondary).release(holder);
      }
      return hex;
   }

   /**
    * Prefers the flexible form and falls back to the lower bound from getFlexible, then reduces
    * the result to its simple constructor.
    */
   @Override
   public SimpleType getSimpleType(TypeRef type) {
      NullChecks.checkParameter(type, "<this>");
      ClassType classType = TypeOps.asFlexible(type);
      return TypeOps.toSimpleType(classType == null ? this.getFlexible(type) : classType);
   }

   /**
    * Locks this object, and writeTbsDownloadInfo takes the same lock again, which is allowed
    * because monitors are reentrant. Other config-map methods that synchronize on this cannot run
    * in between.
    */
   public synchronized void saveDownloadInfo() {
      this.writeTbsDownloadInfo();
   }

   @Override
   public ClassType getClassTypeOf(SimpleTypeRef type, boolean nullable) {
      return TypeOps.makeNullable(type, nullable);
   }

   /**
    * A null image returns null without touching the pending context. Otherwise the CaptureContext
    * in secondary must exist: its tag key, mapped to its first stage id, becomes the image's
    * metadata, combined with the image size and timestamp.
    */
   public CaptureBundle toCaptureBundle(ImageProxyRef image) {
      if (image == null) {
         return null;
      }
      Checks.checkState("Pending request should not be null", (CaptureContext) this.secondary != null);
      CaptureContext request;
      // stageIds.get(0) requires the pending context to have at least one stage id.
      Pair pair = new Pair<>((request = (CaptureContext) this.secondary).tagKey, request.stageIds.get(0));
      CaptureMetadata empty = CaptureMetadata.EMPTY;
      ArrayMap map = new ArrayMap<>();
      map.put((String) pair.first, pair.second);
      CaptureMetadata metadata = new CaptureMetadata(map);
      // Clearing the slot ties each capture request to exactly one image.
      this.secondary = null;
      return new CaptureBundle(image, new Size(image.getWidth(), image.getHeight()), new ProcessingInput(new ProcessingPair(null, metadata, image.getImageInfo().getTimestamp())));
   }

   /**
    * Returns the lower bound of a wrapped type when there is one, otherwise the type's flexible
    * form. The null check turns a type with neither into an immediate failure.
    */
   @Override
   public ClassType getFlexible(TypeRef type) {
      NullChecks.checkParameter(type, "<this>");
      WrappedType wrapped = TypeOps.asWrapped(type);
      ClassType result;
      if (wrapped != null) {
         result = TypeOps.lowerBound(wrapped);
         if (result != null) {
            return result;
         }
      }
      result = TypeOps.asFlexible(type);
      NullChecks.checkNotNull(result);
      return result;
   }

   /**
    * Layout: name bytes, a zero byte, value bytes (none when null), a zero byte, then id and
    * length as 4-byte big-endian values and finally the payload. writeBytes keeps only the low
    * byte of each char. Example: name "ab", null value, id 1, length 3 and a 3-byte payload give
    * 2+1+0+1+4+4+3 = 15 bytes.
    */
   public byte[] serializeHeader(RequestHeader header) {
      ByteArrayOutputStream bytes = (ByteArrayOutputStream) this.primary;
      // Reuses the buffer and stream pair from the kind-22 constructor; reset drops the previous
      // header's bytes. toByteArray returns a new array, so earlier results are not overwritten.
      bytes.reset();
      DataOutputStream output = (DataOutputStream) this.secondary;
      try {
         output.writeBytes(header.name);
         output.writeByte(0);
         String value = header.value;
         output.writeBytes(value == null ? "" : value);
         output.writeByte(0);
         writeUnsignedInt(output, header.id);
         writeUnsignedInt(output, header.length);
         output.write(header.payload);
         output.flush();
         return bytes.toByteArray();
      } catch (IOException e) {
         // IOException is rethrown wrapped in an unchecked RuntimeException.
         throw new RuntimeException(e);
      }
   }

   @Override
   public boolean isEqualOrSubtype(ParamRef parameter, TypeMember constructor) {
      return TypeOps.isSubtype(parameter, constructor);
   }

   /**
    * Returns -1 when the key is missing or empty, or when its value is not an integer, in which
    * case the parse exception is caught and logged. A parsed value is returned as is, negatives
    * included, but only non-negative values are logged. Example: "30" gives 30, "abc" gives -1.
    */
   public synchronized int getCfgRequestInterval() {
      int interval = -1;
      try {
         String value = (String) ((HashMap) this.primary).get("tbs_cfg_request_interval");
         if (value != null && !TextUtils.isEmpty(value)) {
            interval = Integer.parseInt(value);
         }
         if (interval >= 0) {
            AppUtils.logInfo("TbsBaseConfig", "getCfgRequestInterval: " + interval);
         }
      } catch (Exception e) {
         AppUtils.logInfo("TbsBaseConfig", "getCfgRequestIntervalException: " + e);
      }
      return interval;
   }

   /**
    * A type argument list is either a simple type, counted through TypeOps, or a TypedList,
    * counted by its size. Anything else throws IllegalStateException naming the value and its
    * class.
    */
   @Override
   public int countArguments(TypeArgumentList arguments) {
      NullChecks.checkParameter(arguments, "<this>");
      int count;
      if (arguments instanceof SimpleTypeRef) {
         count = TypeOps.getArgumentCount((TypeRef) arguments);
      } else {
         if (!(arguments instanceof TypedList)) {
            String description = String.valueOf(arguments);
            Class type = arguments.getClass();
            String message = ("unknown type argument list type: " + description + ", " + ReflectionSupport.instance.getName(type)).toString();
            throw new IllegalStateException(message);
         }
         count = ((TypedList) arguments).size();
      }
      return count;
   }

   /**
    * Empty input throws, and a single type is returned unchanged. With two or more, each type must
    * be a ClassType, or a WrappedType that contributes its lower bound; any other type throws
    * UnexpectedCaseException.
    */
   @Override
   public TypeAliasRef createIntersection(ArrayList types) {
      int size = types.size();
      if (size == 0) {
         throw new IllegalStateException("Expected some types");
      }
      TypeAliasRef result;
      if (size != 1) {
         ArrayList lowerBounds = new ArrayList<>(ListOps.copy(types));
         Iterator iterator = types.iterator();
         boolean hasErrorType = false;
         boolean hasFlexibleType = false;
         while (iterator.hasNext()) {
            TypeAliasRef type = (TypeAliasRef) iterator.next();
            hasErrorType = hasErrorType || TypeUtils.isError(type);
            ClassType lowerBound;
            if (type instanceof ClassType) {
               lowerBound = (ClassType) type;
            } else {
               if (!(type instanceof WrappedType)) {
                  throw new UnexpectedCaseException(0);
               }
               NullChecks.checkParameter(type, "<this>");
               lowerBound = ((WrappedType) type).lowerBound;
               hasFlexibleType = true;
            }
            lowerBounds.add(lowerBound);
         }
         // Any error type makes the whole result an error type labelled with the input list.
         // Otherwise, with no wrapped members, the lower bounds are intersected directly. With at
         // least one wrapped member, a flexible type is built from the intersection of lower
         // bounds and the intersection of upper bounds.
         if (hasErrorType) {
            result = ErrorTypes.createErrorType(ErrorKind.INTERSECTION_OF_ERROR_TYPES, types.toString());
         } else {
            TypeOpsFactory factory = TypeOpsFactory.instance;
            if (!hasFlexibleType) {
               result = factory.intersect(lowerBounds);
            } else {
               ArrayList upperBounds = new ArrayList<>(ListOps.copy(types));
               Iterator upperIterator = types.iterator();
               while (upperIterator.hasNext()) {
                  upperBounds.add(TypeUtils.upperIfFlexible((TypeAliasRef) upperIterator.next()));
               }
               result = IntersectionTypes.createFlexible(factory.intersect(lowerBounds), factory.intersect(upperBounds));
            }
         }
      } else {
         result = (TypeAliasRef) CollectionOps.first(types);
      }
      return result;
   }

   /**
    * Reads the cache under its lock and computes outside it, so a slow digest doesn't block other
    * lookups. It then puts the value back under the lock. Two threads that miss on the same key
    * can both compute and both put, and a cache hit is put back as well.
    */
   public String getOrComputeDigest(Digestible key) {
      String digest;
      synchronized ((BoundedCache) this.primary) {
         digest = (String) ((BoundedCache) this.primary).get(key);
      }
      if (digest == null) {
         digest = this.computeDigestHex(key);
      }
      synchronized ((BoundedCache) this.primary) {
         ((BoundedCache) this.primary).put(key, digest);
         return digest;
      }
   }

   @Override
   public boolean isNotNullParam(CapturedTypeRef captured) {
      NullChecks.checkParameter(captured, "$receiver");
      return captured instanceof TypeAliasMarker;
   }

   /**
    * Replaces the map and the context, then, under this object's lock, loads every property of the
    * config file into the map. Uses the given context only when getApplicationContext returns
    * null. Errors are logged, not thrown, leaving any entries read before the failure; with no
    * file the map stays empty.
    */
   public void refreshSyncMap(Context context) {
      this.primary = new HashMap<>();
      if ((this.secondary = context.getApplicationContext()) == null) {
         this.secondary = context;
      }
      synchronized (this) {
         BufferedInputStream stream = null;
         try {
            File file = getPvConfigFile((Context) this.secondary);
            AppUtils.logInfo("TbsBaseConfig", "refreshSyncMap propFile is " + file);
            if (file == null) {
               return;
            }
            ((HashMap) this.primary).clear();
            stream = new BufferedInputStream(new FileInputStream(file));
            Properties properties = new Properties();
            properties.load(stream);
            for (String key : properties.stringPropertyNames()) {
               ((HashMap) this.primary).put(key, properties.getProperty(key));
            }
            AppUtils.logInfo("TbsBaseConfig", "refreshSyncMap pv mSyncMap is " + ((HashMap) this.primary).toString());
         } catch (Throwable e) {
            AppUtils.logInfo("TbsBaseConfig", "refreshSyncMap stack is " + Log.getStackTraceString(e));
         } finally {
            // Closing in finally releases the file after both success and failure; a close error
            // is only logged.
            if (stream != null) {
               try {
                  stream.close();
               } catch (Exception e) {
                  AppUtils.logInfo("TbsBaseConfig", "refreshSyncMap stack is " + Log.getStackTraceString(e));
               }
            }
         }
      }
   }

   @Override
   public void onTrackFound(TrackInfo track, TrackSink sink, DispatchTarget target) {
   }

   /**
    * True when the lower and upper bounds disagree on the nullable mark, for example a lower bound
    * that is not nullable under a nullable upper bound.
    */
   @Override
   public boolean isNothingType(TypeAliasRef type) {
      NullChecks.checkParameter(type, "<this>");
      return TypeOps.isMarkedNullable(this.getFlexible(type)) != TypeOps.isMarkedNullable(this.getSimpleTypeAlias(type));
   }

   /**
    * The handler in secondary is built on the main looper by the ResponseHandler constructor, so
    * the JSON arrives with what 0 on the main thread.
    */
   public void sendJsonMessage(JSONObject json) {
      Handler handler = (AlipayCallback) this.secondary;
      Message message = handler.obtainMessage();
      message.obj = json;
      message.what = 0;
      handler.sendMessage(message);
   }

   /**
    * Stores the result string on the dispatcher before forwarding e, which may be null, to
    * onChunkFailure.
    */
   @Override
   public void onResult(Exception e, Object o) {
      String result = (String) o;
      ((ResponseDispatcher) this.secondary).result = result;
      ((CallbackDispatcher) this.primary).onChunkFailure(e);
   }

   @Override
   public void onHealthCheck() {
   }

   /**
    * Ignores the packet unless its first byte is 0 and the top bit of its second byte is set.
    * After six more bytes, the rest is read as 4-byte entries, remaining / 4 of them, so a tail
    * shorter than 4 bytes is skipped. Example: 14 remaining bytes give 3 entries.
    */
   @Override
   public void onStreamPacket(BitReader reader) {
      if (reader.readUnsignedByte() != 0) {
         return;
      }
      if ((reader.readUnsignedByte() & 128) == 0) {
         return;
      }
      reader.skipBytes(6);
      int programCount = reader.bytesLeft() / 4;
      SectionTable table = (SectionTable) this.secondary;
      for (int i = 0; i < programCount; ++i) {
         // The 4-byte buffer from the kind-14 constructor is refilled and rewound for each entry.
         // Each entry holds a 16-bit number, 3 skipped bits and a 13-bit id.
         ParsableBitArray buffer = (ParsableBitArray) this.primary;
         reader.readBytes(0, buffer.data, 4);
         buffer.setPosition(0);
         int programNumber = buffer.readBits(16);
         buffer.skipBits(3);
         // Number 0 skips its 13-bit field. Any other number registers one section filter per id,
         // and the table count grows only for ids not seen before.
         if (programNumber == 0) {
            buffer.skipBits(13);
         } else {
            int pid = buffer.readBits(13);
            if (table.sections.get(pid) == null) {
               table.sections.put(pid, new SectionFilter(new SectionHandler(table, pid)));
               table.count++;
            }
         }
      }
      // Unless the table type is 2, the entry at key 0 is removed after the scan.
      if (table.type != 2) {
         table.sections.remove(0);
      }
   }

   @Override
   public ClassDescriptorRef getDescriptor(CapturedTypeRef captured) {
      return TypeOps.getCapabilities(captured);
   }

   @Override
   public void close() {
      ((ImageSource) this.primary).close();
   }

   @Override
   public boolean isNullableType(SimpleTypeRef type) {
      NullChecks.checkParameter(type, "<this>");
      return TypeOps.isNullableType(TypeOps.toSimpleType(type));
   }

   /**
    * Out-of-range indices give null instead of throwing: with 2 arguments, index 2 or -1 yields
    * null.
    */
   @Override
   public TypeProjection getTypeProjection(SimpleTypeRef type, int index) {
      NullChecks.checkParameter(type, "<this>");
      return index >= 0 && index < TypeOps.getArgumentCount(type) ? TypeOps.getArgumentOf(type, index) : null;
   }

   @Override
   public void dismiss() {
   }

   @Override
   public Collection getSupertypes(SimpleTypeRef type) {
      return TypeOps.getSupertypes(this, type);
   }

   /**
    * Kind 3 cancels the delegate on CancelledException and otherwise completes the holder with
    * null; checkState fails if either call returns false. The default branch does nothing when the
    * processing state is aborted. Otherwise it passes a capture error to the error listener,
    * wrapping any other throwable, and then flushes the processor.
    */
   @Override
   public void onFailure(Throwable throwable) {
      switch (this.kind) {
         case 3:
            if (throwable instanceof CancelledException) {
               Checks.checkState(null, ((FutureDelegate) this.secondary).cancel(false));
            } else {
               Checks.checkState(null, ((FutureCallbackHolder) this.primary).complete(null));
            }
            return;
         default:
            if (!((ProcessingState) ((CallbackDispatcher) this.primary).target).aborted) {
               boolean isCaptureError = throwable instanceof CaptureRequest2;
               RetryQueue queue = (RetryQueue) this.secondary;
               if (isCaptureError) {
                  CaptureCallbacks callbacks = queue.dispatcher;
                  CaptureRequest2 error = (CaptureRequest2) throwable;
                  // The caller must already be on the main thread before the error listener runs;
                  // checkMainThread enforces this.
                  CommonUtils2.checkMainThread();
                  ((CaptureRequestInfo) callbacks.callback).errorListener.accept(error);
               } else {
                  CaptureCallbacks callbacks = queue.dispatcher;
                  CaptureRequest2 error = new CaptureRequest2("Failed to submit capture request", throwable);
                  CommonUtils2.checkMainThread();
                  ((CaptureRequestInfo) callbacks.callback).errorListener.accept(error);
               }
               // Flushing follows both error paths, as it does in onSuccess's default branch.
               queue.processor.flush();
            }
            return;
      }
   }

   /**
    * Returns the expansion of the type's abbreviation when both exist, otherwise the type
    * unchanged.
    */
   @Override
   public SimpleTypeRef makeDefinitelyNotNull(SimpleTypeRef type) {
      NullChecks.checkParameter(type, "<this>");
      AbbreviatedType abbreviated = TypeOps.getAbbreviatedType(type);
      if (abbreviated != null) {
         ClassType expanded = TypeOps.expandedTypeOf(abbreviated);
         if (expanded != null) {
            type = expanded;
         }
      }
      return type;
   }

   @Override
   public boolean isInlineClassConstructor(TypeMember constructor) {
      return TypeOps.isInlineClass(constructor);
   }

   @Override
   public boolean isNothing(TypeMember constructor) {
      return TypeOps.isNothing(constructor);
   }

   /**
    * Kind 24 logs the failure and broadcasts an unsuccessful habit sync. Other kinds post
    * TaskRunnable 7 to the website activity. OkHttp calls back on a background thread, so UI work
    * must go through runOnUiThread.
    */
   @Override
   public void onFailure(IOException e) {
      switch (this.kind) {
         case 24:
            Log.e("HabitSyncUtils", "Get data failed", e);
            HabitSync.sendSyncBroadcast((Context) this.secondary, false);
            return;
         default:
            e.printStackTrace();
            TaskRunnable task = new TaskRunnable(7, this, e);
            ((WebsiteEditActivity) this.secondary).runOnUiThread(task);
            return;
      }
   }

   @Override
   public int getHeight() {
      return ((ImageSource) this.primary).getHeight();
   }

   @Override
   public String getString(int index) {
      String value = (String) ((StringTable) this.primary).entries.get(index);
      // A null entry fails the expression check instead of being returned.
      NullChecks.checkExpression(value, "strings.getString(index)");
      return value;
   }

   @Override
   public int getWidth() {
      return ((ImageSource) this.primary).getWidth();
   }

   @Override
   public ImageProxyRef acquireNextImage() {
      return this.toCaptureBundle(((ImageSource) this.primary).acquireNextImage());
   }

   /**
    * Only single-selection groups are handled. Four of the checked chip ids each set a fixed unit
    * and hide the custom-unit field. A fifth id shows that field and takes its text as the unit
    * when it is non-empty, otherwise keeping the previous unit; any other id changes nothing.
    */
   @Override
   public void onHabitChipChanged(ArrayList chips) {
      ChipGroup group = (ChipGroup) this.secondary;
      if (!group.isSingleSelection()) {
         return;
      }
      int checkedChipId = group.getCheckedChipId();
      AddHabitActivity activity = ((AddHabitFrequencyListener) ((ChipClickListener) this.primary)).activity;
      if (checkedChipId == 2131362371) {
         activity.unit = "分钟";
         activity.binding.searchLayout.setVisibility(View.GONE);
      } else if (checkedChipId == 2131362363) {
         activity.unit = "次";
         activity.binding.searchLayout.setVisibility(View.GONE);
      } else if (checkedChipId == 2131362370) {
         activity.unit = "毫升";
         activity.binding.searchLayout.setVisibility(View.GONE);
      } else if (checkedChipId == 2131362369) {
         activity.unit = "公里";
         activity.binding.searchLayout.setVisibility(View.GONE);
      } else if (checkedChipId == 2131362364) {
         activity.binding.searchLayout.setVisibility(View.VISIBLE);
         if (activity.binding.searchInput.getText() != null && !activity.binding.searchInput.getText().toString().isEmpty()) {
            activity.unit = activity.binding.searchInput.getText().toString();
         }
      } else {
         int defaultIndex = activity.DEFAULT_INDEX;
      }
   }

   @Override
   public WrappedType getWrapped(TypeRef type) {
      return TypeOps.asWrapped(type);
   }

   @Override
   public boolean isIntersection(TypeMember constructor) {
      return TypeOps.isIntersection(constructor);
   }

   /**
    * Kind 23 opens the in-app browser on a web search for the item label, and kind 25 opens or
    * shares the file with flag true. Kind 18 and every other kind do nothing.
    */
   @Override
   public void onCancelClick() {
      switch (this.kind) {
         case 18:
            break;
         case 23: {
            RecyclerView.ViewHolder holder;
            Intent intent = new Intent((holder = (ItemViewHolder) this.primary).itemView.getContext(), urlBrowseActivity.class);
            ItemData item = (ItemData) this.secondary;
            // Uri.encode escapes the label so spaces and symbols like & don't break the query
            // string.
            intent.putExtra("url", "https://cn.bing.com/search?q=" + Uri.encode(item.label) + "&form=QBLH");
            intent.putExtra("title", item.label);
            holder.itemView.getContext().startActivity(intent);
            break;
         }
         case 25: {
            String absolutePath = ((File) this.primary).getAbsolutePath();
            CommonUtils.openOrShareFile(((AlipayVoiceActivity) this.secondary).context, absolutePath, true);
            return;
         }
         default:
            return;
      }
   }

   @Override
   public void onEditDone() {
   }

   @Override
   public ClassType getDefinitelyNotNull(AbbreviatedType abbreviated) {
      return TypeOps.expandedTypeOf(abbreviated);
   }

   @Override
   public boolean isSameType(SimpleTypeRef first, SimpleTypeRef second) {
      return TypeOps.isSameType(first, second);
   }

   /**
    * Locks the shared cache while storing the list under one key made from all three classes.
    */
   public void putCachedList(Class first, Class second, Class third, List list) {
      synchronized ((ClassListCache) this.secondary) {
         ((ClassListCache) this.secondary).put(new ClassTriple(first, second, third), list);
      }
   }

   @Override
   public int getLength() {
      return ((ImageSource) this.primary).getLength();
   }

   @Override
   public Collection getEnabledValues(TypeMember constructor) {
      return TypeOps.getAssignableEntries(constructor);
   }

   @Override
   public int getNullableLevel(TypeProjection projection) {
      return TypeOps.getDepth(projection);
   }

   @Override
   public boolean isAssignableTo(CapturedTypeRef captured) {
      return TypeOps.isProjectionNotNull(captured);
   }

   /**
    * Follows name entries from index through next until -1, looking up each entry's text in the
    * string table. Each step moves outward and addFirst prepends, so the outermost part ends up
    * first. Example: 5 (class Inner, next 3), then 3 (class Outer, next 1), then 1 (package pkg,
    * next -1) give classes [Outer, Inner] and packages [pkg].
    */
   public NameParts getNameParts(int index) {
      LinkedList packageParts = new LinkedList<>();
      LinkedList classParts = new LinkedList<>();
      boolean local = false;
      NameEntry entry;
      for (; index != -1; index = entry.next) {
         entry = (NameEntry) ((QualifiedNames) this.secondary).names.get(index);
         String name = (String) ((StringTable) this.primary).entries.get(entry.stringIndex);
         NameKind nameKind = entry.kind;
         NullChecks.checkNotNull(nameKind);
         // Ordinals 0 and 2 add class parts, and 2 also marks the name local; ordinal 1 adds a
         // package part. Other kinds add nothing but the walk continues past them.
         switch (nameKind.ordinal()) {
            case 0:
               classParts.addFirst(name);
               break;
            case 1:
               packageParts.addFirst(name);
               break;
            case 2:
               classParts.addFirst(name);
               local = true;
               break;
         }
      }
      return new NameParts(packageParts, classParts, local);
   }

   /**
    * Kind 24 applies a downloaded habit sync; other kinds report a website submission result. Both
    * run on the OkHttp callback thread, so UI updates are posted to the activity.
    */
   @Override
   public void onResponse(Response response) throws IOException {
      switch (this.kind) {
         case 24: {
            boolean successful = response.isSuccessful();
            Context context = (Context) this.secondary;
            if (successful) {
               String body = response.body().string();
               Log.d("HabitSyncUtils", "\u670d\u52a1\u5668\u8fd4\u56de\u7684\u4e60\u60ef\u6253\u5361\u6570\u636e = " + body);
               // The server encodes reserved characters as bracketed placeholders.
               String decoded = body.replace("[\u7b49\u53f7]", "=").replace("[\u548c]", "&").replace("[\u95ee\u53f7]", "?").replace("[\u4e95\u53f7]", "#").replace("[\u659c\u6760]", "/").replace("[\u5192\u53f7]", ":");
               Log.d("HabitSyncUtils", "\u89e3\u5bc6\u540e\u7684\u6570\u636e = " + decoded);
               // Only a body containing "name" is parsed as data. Any other body is checked just
               // for its reply code.
               if (decoded != null && !decoded.isEmpty() && decoded.contains("name")) {
                  try {
                     JSONObject object = new JSONObject(decoded);
                     // A code other than 200 broadcasts failure before any local data is touched.
                     if (object.getInt("code") != 200) {
                        Log.e("HabitSyncUtils", "API\u8fd4\u56de\u9519\u8bef: " + object.getString("msg"));
                        HabitSync.sendSyncBroadcast(context, false);
                        return;
                     }
                     String data = object.getString("data");
                     // A leading comma is stripped so the remainder parses as a JSON object.
                     if (data.startsWith(",")) {
                        data = data.substring(1);
                     }
                     JSONObject dataObject = new JSONObject(data);
                     // All deletes and inserts share one transaction. endTransaction in the
                     // finally block commits only if setTransactionSuccessful was reached, so an
                     // exception midway leaves local data as it was.
                     LitePal.beginTransaction();
                     try {
                        // Local habits and records are deleted only when the server sends at least
                        // one habit or record. An empty payload keeps local data intact.
                        if (dataObject.has("habits") && dataObject.getJSONArray("habits").length() > 0 || dataObject.has("records") && dataObject.getJSONArray("records").length() > 0) {
                           Log.d("HabitSyncUtils", "\u6e05\u7a7a\u672c\u5730\u4e60\u60ef\u548c\u4e60\u60ef\u8bb0\u5f55\u6570\u636e");
                           LitePal.deleteAll(Habit.class);
                           LitePal.deleteAll(HabitRecord.class);
                        }
                        if (dataObject.has("habits") && dataObject.getJSONArray("habits").length() > 0) {
                           JSONArray jsonArray = dataObject.getJSONArray("habits");
                           for (int i = 0; i < jsonArray.length(); i++) {
                              JSONObject jsonObject = jsonArray.getJSONObject(i);
                              String name = jsonObject.getString("name");
                              Habit habit = new Habit();
                              habit.setName(name);
                              habit.setEmoji(jsonObject.getString("emoji"));
                              habit.setHasCustomTarget(jsonObject.getBoolean("hasCustomTarget"));
                              habit.setDailyTarget(jsonObject.getInt("dailyTarget"));
                              // unit falls back to an empty string when missing or null. The
                              // phrase, frequencyNum and frequencyDays are optional, while name,
                              // emoji, hasCustomTarget, dailyTarget and frequency are required and
                              // throw when absent.
                              if (jsonObject.has("unit") && !jsonObject.isNull("unit")) {
                                 habit.setUnit(jsonObject.getString("unit"));
                              } else {
                                 habit.setUnit("");
                              }
                              if (jsonObject.has("motivationalPhrase") && !jsonObject.isNull("motivationalPhrase")) {
                                 habit.setMotivationalPhrase(jsonObject.getString("motivationalPhrase"));
                              }
                              habit.setFrequency(jsonObject.getString("frequency"));
                              if (jsonObject.has("frequencyNum")) {
                                 habit.setFrequencyNum(jsonObject.getInt("frequencyNum"));
                              }
                              if (jsonObject.has("frequencyDays")) {
                                 habit.setFrequencyDays(jsonObject.getInt("frequencyDays"));
                              }
                              // A missing createTime falls back to now, because records locate
                              // their habit by that creation time.
                              if (jsonObject.has("createTime")) {
                                 habit.setCreateTime(jsonObject.getLong("createTime"));
                              } else if (habit.getCreateTime() == 0L) {
                                 habit.setCreateTime(System.currentTimeMillis());
                              }
                              habit.save();
                           }
                        }
                        // Records are inserted after habits, so findByCreateTime can fill a
                        // missing habit name from habits saved earlier in the same transaction.
                        if (dataObject.has("records") && dataObject.getJSONArray("records").length() > 0) {
                           JSONArray jsonArray = dataObject.getJSONArray("records");
                           for (int i = 0; i < jsonArray.length(); i++) {
                              JSONObject jsonObject = jsonArray.getJSONObject(i);
                              long habitCreateTime = jsonObject.getLong("habitCreateTime");
                              // A missing timestamp becomes now. habitCreateTime and
                              // completedAmount are required: a missing one throws JSONException
                              // and the whole transaction is rolled back.
                              long timestamp = jsonObject.has("timestamp") ? jsonObject.getLong("timestamp") : System.currentTimeMillis();
                              HabitRecord record = new HabitRecord();
                              record.setHabitCreateTime(habitCreateTime);
                              record.setCompletedAmount(jsonObject.getInt("completedAmount"));
                              if (jsonObject.has("habitName") && !jsonObject.isNull("habitName")) {
                                 record.setHabitName(jsonObject.getString("habitName"));
                              } else {
                                 Habit habit = HabitUtils.findByCreateTime(habitCreateTime);
                                 if (habit != null) {
                                    record.setHabitName(habit.getName());
                                 }
                              }
                              record.setTimestamp(timestamp);
                              record.save();
                           }
                        }
                        LitePal.setTransactionSuccessful();
                        HabitSync.updateActiveTime();
                        context.sendBroadcast(new Intent("com.elderex.toolbox.ACTION_REFRESH_HABIT_UI"));
                        HabitSync.sendSyncBroadcast(context, true);
                     } finally {
                        LitePal.endTransaction();
                     }
                  } catch (Exception e) {
                     Log.e("HabitSyncUtils", "Error updating local database", e);
                     HabitSync.sendSyncBroadcast(context, false);
                  }
               } else {
                  // replyCode reads the code from a body without data. 200 means nothing new: the
                  // UI is still refreshed and success broadcast.
                  if (ServerSyncCallback.replyCode(decoded) != 200) {
                     Log.e("HabitSyncUtils", "API\u8fd4\u56de\u9519\u8bef: " + decoded);
                     HabitSync.sendSyncBroadcast(context, false);
                     return;
                  }
                  Log.d("HabitSyncUtils", "No new data from server");
                  context.sendBroadcast(new Intent("com.elderex.toolbox.ACTION_REFRESH_HABIT_UI"));
                  HabitSync.sendSyncBroadcast(context, true);
               }
            } else {
               Log.e("HabitSyncUtils", "Get data failed with response code: " + response.code());
               response.close();
               HabitSync.sendSyncBroadcast(context, false);
            }
            return;
         }
         default: {
            Activity activity = (WebsiteEditActivity) this.secondary;
            try {
               String body = response.body().string();
               System.out.println("\u63d0\u4ea4\u7ed3\u679c = " + body);
               // optString supplies a default when msg is absent. A body that isn't JSON throws,
               // and the catch posts TaskRunnable 6 instead.
               String message = new JSONObject(body).optString("msg", "\u672a\u77e5\u9519\u8bef");
               Website website = (Website) this.primary;
               activity.runOnUiThread(new UiTaskRunnable(this, message, website, 12));
            } catch (Exception e) {
               e.printStackTrace();
               activity.runOnUiThread(new TaskRunnable(6, this, e));
            }
            return;
         }
      }
   }

   @Override
   public ClassType getLowerBound(WrappedType wrapped) {
      return TypeOps.lowerBound(wrapped);
   }

   /**
    * Appends the descriptor to the name to form the member signature, so "foo" with "(I)V" gives
    * "foo(I)V", and binds it to this.
    */
   public DialogManager forMember(Name name, String descriptor) {
      NullChecks.checkParameter(name, "name");
      String nameString = name.asString();
      NullChecks.checkExpression(nameString, "name.asString()");
      String signature = nameString.concat(descriptor);
      ClassKey memberSignature = new ClassKey(signature);
      return new DialogManager(this, memberSignature);
   }

   /**
    * Accepts the same two list forms as countArguments; an item read from a TypedList must be
    * non-null.
    */
   @Override
   public TypeProjection getProjection(TypeArgumentList arguments, int index) {
      NullChecks.checkParameter(arguments, "<this>");
      TypeProjection projection;
      if (arguments instanceof SimpleTypeRef) {
         projection = TypeOps.getArgumentOf((TypeRef) arguments, index);
      } else {
         if (!(arguments instanceof TypedList)) {
            String description = String.valueOf(arguments);
            Class type = arguments.getClass();
            String message = ("unknown type argument list type: " + description + ", " + ReflectionSupport.instance.getName(type)).toString();
            throw new IllegalStateException(message);
         }
         Object item = ((TypedList) arguments).get(index);
         NullChecks.checkExpression(item, "get(index)");
         projection = (TypeProjection) item;
      }
      return projection;
   }

   @Override
   public int getCaptureStatus(CapturedTypeRef captured) {
      return TypeOps.getCaptureStatus(captured);
   }

   /**
    * Rewrites the config file from the map. Existing properties are loaded and then cleared, so
    * keys missing from the map are dropped from the file, and each value is stored as its string
    * form, a null value becoming "null". The map is cleared after copying, so flag and interval
    * reads find nothing until refreshSyncMap runs.
    */
   public synchronized void writeTbsDownloadInfo() {
      AppUtils.logInfo("TbsBaseConfig", "writeTbsDownloadInfo #1");
      BufferedInputStream inputStream = null;
      OutputStream outputStream = null;
      try {
         File file = getPvConfigFile((Context) this.secondary);
         AppUtils.logInfo("TbsBaseConfig", "writeTbsDownloadInfo propFile is " + file);
         if (file == null) {
            return;
         }
         inputStream = new BufferedInputStream(new FileInputStream(file));
         Properties properties = new Properties();
         properties.load(inputStream);
         properties.clear();
         Set keys = ((HashMap) this.primary).keySet();
         AppUtils.logInfo("TbsBaseConfig", "writeTbsDownloadInfo mSyncMap.size() is " + ((HashMap) this.primary).size());
         for (String key : (Set<String>) keys) {
            Object value = ((HashMap) this.primary).get(key);
            properties.setProperty(key, "" + value);
            AppUtils.logInfo("TbsBaseConfig", "writeTbsDownloadInfo key is " + key + " value is " + value);
         }
         ((HashMap) this.primary).clear();
         // The file is opened for writing only after it has been read, because FileOutputStream
         // truncates it on open.
         outputStream = new BufferedOutputStream(new FileOutputStream(file));
         properties.store(outputStream, null);
         AppUtils.logInfo("TbsBaseConfig", "writeTbsDownloadInfo end ");
      } catch (Throwable e) {
         AppUtils.logInfo("TbsBaseConfig", "writeTbsDownloadInfo stack is " + Log.getStackTraceString(e));
      } finally {
         if (inputStream != null) {
            try {
               inputStream.close();
            } catch (Exception e) {
               AppUtils.logInfo("TbsBaseConfig", "writeTbsDownloadInfo stack is " + Log.getStackTraceString(e));
            }
         }
         if (outputStream != null) {
            try {
               outputStream.close();
            } catch (Exception e) {
               AppUtils.logInfo("TbsBaseConfig", "writeTbsDownloadInfo stack is " + Log.getStackTraceString(e));
            }
         }
      }
   }

   /**
    * Posts the message with the holder in primary to the favourites activity's UI thread as
    * UiTaskRunnable 2.
    */
   @Override
   public void onError(String message) {
      UiTaskRunnable task = new UiTaskRunnable(this, (DispatchHolder) this.primary, message, 2);
      ((MyFavorEditActivity) this.secondary).runOnUiThread(task);
   }

   /**
    * Kind 3 completes the holder with null and fails the state check if completion returns false.
    * Other kinds only flush the processor.
    */
   @Override
   public void onSuccess(Object result) {
      switch (this.kind) {
         case 3:
            Checks.checkState(null, ((FutureCallbackHolder) this.primary).complete(null));
            return;
         default:
            ((RetryQueue) this.secondary).processor.flush();
            return;
      }
   }

   @Override
   public DynamicType isDynamic(TypeRef type) {
      return TypeOps.asDynamicType(type);
   }

   @Override
   public ClassType getUpperBoundOf(WrappedType wrapped) {
      return TypeOps.upperBound(wrapped);
   }

   @Override
   public boolean isStub(SimpleTypeRef type) {
      return TypeOps.isStub(type);
   }

   @Override
   public ClassType toClassType(SimpleTypeRef type) {
      return TypeOps.toClassType(type);
   }

   /**
    * Passes a fresh copy of the initial padding each time, so the helper's changes never alter the
    * stored values. Repeated inset passes start from the same base instead of adding up.
    */
   @Override
   public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      PaddingSnapshot padding = new PaddingSnapshot();
      PaddingSnapshot initial = (PaddingSnapshot) this.secondary;
      padding.left = initial.left;
      padding.top = initial.top;
      padding.right = initial.right;
      padding.bottom = initial.bottom;
      return ((InsetsHelper) this.primary).applyInsets(view, insets, padding);
   }

   @Override
   public TypeAliasRef getAliasOf(TypeProjection projection) {
      return TypeOps.getAliasOf(projection);
   }

   @Override
   public void onStop() {
      ((ImageSource) this.primary).onStop();
   }

   /**
    * Same as getFlexible but with the upper bound of a wrapped type; falls back to the flexible
    * form, which must be non-null.
    */
   @Override
   public ClassType getSimpleTypeAlias(TypeRef type) {
      NullChecks.checkParameter(type, "<this>");
      WrappedType wrapped = TypeOps.asWrapped(type);
      ClassType result;
      if (wrapped != null) {
         result = TypeOps.upperBound(wrapped);
         if (result != null) {
            return result;
         }
      }
      result = TypeOps.asFlexible(type);
      NullChecks.checkNotNull(result);
      return result;
   }

   @Override
   public boolean isPrimitiveOf(SimpleTypeRef type) {
      return TypeOps.isMarkedNullable(type);
   }

   /**
    * Wraps the listener in an ActionDispatcher of kind 5 bound to this before registering it with
    * the source, so events pass through this object's dispatcher.
    */
   @Override
   public void onGlobalEvent(StateListener listener, Executor executor) {
      ActionDispatcher dispatcher = new ActionDispatcher(5, this, listener);
      ((ImageSource) this.primary).onGlobalEvent(dispatcher, executor);
   }

   @Override
   public ClassType getFlexibleBound(TypeRef type) {
      return TypeOps.asFlexible(type);
   }

   @Override
   public TypeArgumentList getArgumentList(SimpleTypeRef type) {
      return TypeOps.getArgumentList(type);
   }

   @Override
   public boolean isDenotable(TypeMember constructor) {
      return TypeOps.isDenotable(constructor);
   }

   /**
    * True when the flexible form exists and capturing it yields a result.
    */
   @Override
   public boolean isTypeConstructor(SimpleTypeRef type) {
      NullChecks.checkParameter(type, "<this>");
      ClassType classType = TypeOps.asFlexible(type);
      return (classType != null ? TypeOps.createCaptured(this, classType) : null) != null;
   }

   @Override
   public TypeAliasRef createIntersectionOf(SimpleTypeRef lower, SimpleTypeRef upper) {
      return TypeOps.createIntersection(this, lower, upper);
   }

   @Override
   public int getArgumentCountOf(TypeRef type) {
      return TypeOps.getArgumentCount(type);
   }

   /**
    * Decodes the saved file, mirrors front-camera shots horizontally, rotates by display rotation,
    * saves to the gallery under a timestamped name, then deletes the temporary file.
    */
   @Override
   public void onImageSaved() {
      File file = (File) this.primary;
      MagnifierActivity activity = (MagnifierActivity) this.secondary;
      try {
         Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
         int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
         Matrix matrix = new Matrix();
         if (activity.cameraSelector.equals(CameraLens.FRONT)) {
            matrix.preScale(-1.0F, 1.0F);
         }
         // Surface rotation 0 maps to 90°, 2 to 270° and 3 to 180°; rotation 1 adds no turn.
         // preScale runs before postRotate, so the mirror is applied first.
         if (rotation != 0) {
            if (rotation != 2) {
               if (rotation == 3) {
                  matrix.postRotate(180.0F);
               }
            } else {
               matrix.postRotate(270.0F);
            }
         } else {
            matrix.postRotate(90.0F);
         }
         Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
         // createBitmap may return its input unchanged, so the source is recycled only when a new
         // bitmap was made; otherwise the image about to be saved would be recycled.
         if (rotated != bitmap) {
            bitmap.recycle();
         }
         boolean saved = ImageSaver.saveToGallery(activity, rotated, "MagnifierImage_" + System.currentTimeMillis() + ".jpg");
         if (rotated != null) {
            rotated.recycle();
         }
         AppUtils.showFadingToast(activity.context, saved ? "照片已保存到相册" : "保存照片失败");
         file.delete();
      } catch (Exception e) {
         Log.e("MagnifierActivity", "Error processing saved image", e);
         AppUtils.showFadingToast(activity.context, "处理图片失败");
      }
   }

   @Override
   public void markComplete(SimpleTypeRef type) {
      TypeOps.markComplete(type);
   }

   @Override
   public SimpleType typeConstructorOf(SimpleTypeRef type) {
      return TypeOps.toSimpleType(type);
   }

   @Override
   public boolean isClassConstructor(TypeMember constructor) {
      return TypeOps.isClassConstructor(constructor);
   }

   /**
    * Kind 18 opens a web search for the food's calories, and kind 25 opens or shares the file with
    * flag false where the cancel action uses true. Kind 27 requests media read permissions, and
    * kind 23 does nothing. Every other kind asks the browser activity in secondary to save the
    * image whose URL is in primary.
    */
   @Override
   public void onMainActionClick() {
      int i = 0;
      switch (this.kind) {
         case 18: {
            MultiTypeAdapter adapter;
            Intent intent = new Intent((adapter = (MultiTypeAdapter) this.secondary).listener, urlBrowseActivity.class);
            FoodItem food = (FoodItem) this.primary;
            intent.putExtra("url", "https://cn.bing.com/search?q=" + food.name + "的卡路里&form=QBLH");
            intent.putExtra("title", food.name.concat("的卡路里"));
            adapter.listener.startActivity(intent);
            return;
         }
         case 23:
            break;
         case 25: {
            String absolutePath = ((File) this.primary).getAbsolutePath();
            CommonUtils.openOrShareFile(((AlipayVoiceActivity) this.secondary).context, absolutePath, false);
            break;
         }
         case 27: {
            // These two permissions are split media-read permissions; each is printed before the
            // request. The result goes to an ActionDispatcher of kind 11 carrying the view holder.
            String[] permissions = {"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
            for (int len = permissions.length; i < len; i++) {
               String permission = permissions[i];
               System.out.println("权限 = " + permission);
            }
            ThemedActivity activity = ((PhotoGridAdapter) this.secondary).context;
            DialogManager holder = new DialogManager(activity);
            holder.addPermissions(permissions);
            holder.requestPermissions(new ActionDispatcher(11, this, (PhotoViewHolder) this.primary));
            return;
         }
         default: {
            ((urlBrowseActivity) this.secondary).saveImage((String) this.primary);
            return;
         }
      }
   }

   /**
    * Logs the failure with its stack trace and shows its message to the user.
    */
   @Override
   public void onCaptureFailed(CaptureRequest2 error) {
      Log.e("MagnifierActivity", "Photo capture failed: " + error.getMessage(), error);
      AppUtils.showFadingToast(((MagnifierActivity) this.secondary).context, "拍照失败: " + error.getMessage());
   }

   // A confirm dialog's buttons: positive runs the kind's main action (kind 29, the browser's
   // "save image", saves through the page), negative its cancel action (kind 23 searches the car).
   @Override
   public void onPositiveClick() {
      onMainActionClick();
   }

   @Override
   public void onNegativeClick() {
      onCancelClick();
   }

   /**
    * Same as the three-argument constructor but takes secondary first; the boolean only selects
    * this overload.
    */
   public ClickAction(int kind, Object secondary, Object primary, boolean swapped) {
      this.kind = kind;
      this.secondary = secondary;
      this.primary = primary;
   }

   // Kind 30 holds the listener (primary) that an open-platform request answers.
   public ClickAction(callbacks.UiListener listener) {
      this.kind = 30;
      this.primary = listener;
   }

   /**
    * Leaves both slots null. getInstance relies on refreshSyncMap to fill them before use.
    */
   public ClickAction(int kind, boolean unused) {
      this.kind = kind;
   }

   /**
    * Kind 8 holds the string table and name list read by getNameParts, getTypeName, getString and
    * isLocalName.
    */
   public ClickAction(StringTable strings, QualifiedNames qualifiedNames) {
      this.kind = 8;
      NullChecks.checkParameter(strings, "strings");
      NullChecks.checkParameter(qualifiedNames, "qualifiedNames");
      this.primary = strings;
      this.secondary = qualifiedNames;
   }

   /**
    * Prints the path, then uploads the image with a ResponseDispatcher of kind 16 bound to this.
    */
   @Override
   public void onSuccess(String filePath) {
      ErrorReporter.printConcat("filePath = ", filePath, System.out);
      Uploader.from((MyFavorEditActivity) this.secondary).uploadImage(filePath, 5, new ResponseDispatcher(this, 16));
   }

   /**
    * Kind 17 feeds equalsAxioms. The substitution map may be null, but the axioms may not.
    */
   public ClickAction(HashMap substitutions, EqualityAxioms equalityAxioms) {
      this.kind = 17;
      NullChecks.checkParameter(equalityAxioms, "equalityAxioms");
      this.primary = substitutions;
      this.secondary = equalityAxioms;
   }

   /**
    * Fills the slots by kind: 22 gets the buffer and stream that serializeHeader writes, and 20
    * the cache that putCachedList locks. 7 gets a LiveData and a map. Any other kind gets a
    * BoundedCache built with 1000 and a thread-safe pool built with 10, which getOrComputeDigest
    * and computeDigestHex use.
    */
   public ClickAction(int kind) {
      this.kind = kind;
      switch (kind) {
         case 7:
            this.secondary = new androidx.lifecycle.MutableLiveData();
            this.primary = new HashMap<>();
            return;
         case 20:
            this.primary = new AtomicReference<>();
            this.secondary = new ClassListCache();
            return;
         case 22: {
            // 512 is only the initial buffer size; the stream grows for larger headers.
            ByteArrayOutputStream stream = new ByteArrayOutputStream(512);
            this.primary = stream;
            this.secondary = new DataOutputStream(stream);
            return;
         }
         default:
            this.primary = new BoundedCache(1000L);
            this.secondary = ObjectPools.threadSafe(10, new PoolFactory(1));
            return;
      }
   }

   /**
    * Kind 21 opens the key store. When the alias is missing it clears the stored IV, generates the
    * RSA pair and stores a new encrypted AES key. Any exception is only logged, and later
    * encryptWithAes calls then fail and return an empty string.
    */
   public ClickAction(Context context) {
      this.kind = 21;
      try {
         this.secondary = context.getSharedPreferences("KEYSTORE_SETTING", 0);
         KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
         this.primary = keyStore;
         // An AndroidKeyStore instance must be loaded, with a null parameter, before containsAlias
         // or getKey can be called.
         keyStore.load(null);
         if (!keyStore.containsAlias("KEYSTORE_AES")) {
            ((SharedPreferences) this.secondary).edit().putString("PREF_KEY_IV", "").apply();
            createKeyPair(context);
            storeEncryptedKeys();
         }
      } catch (Exception e) {
         CallbackDispatcher.getInstance().writeLog(2, "KEYSTORE", "Exception", e);
      }
   }

   /**
    * Kind 5 forwards every image-source call to the given source.
    */
   public ClickAction(ImageSource holder) {
      this.kind = 5;
      this.primary = holder;
   }

   /**
    * Kind 2 stores the callbacks as secondary and the first map as primary.
    */
   public ClickAction(CaptureCallbacks callbacks, HashMap map, HashMap extras) {
      this.kind = 2;
      this.secondary = callbacks;
      this.primary = map;
   }

   /**
    * Kind 11 creates its handler on the main looper of the context in AppContextHolder, which must
    * be set before this runs.
    */
   public ClickAction(ResponseHandler handler) {
      this.kind = 11;
      this.primary = handler;
      Context context = AppContextHolder.context;
      this.secondary = new AlipayCallback(this, context.getMainLooper(), 3);
   }

   /**
    * Kind 14 keeps the table and a 4-byte scratch buffer that onStreamPacket refills for each
    * entry.
    */
   public ClickAction(SectionTable table) {
      this.kind = 14;
      this.secondary = table;
      this.primary = new ParsableBitArray(new byte[4], 4);
   }

   // Throws a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at each call site, so the compiler needs no throws
      // clause. The original throwable is thrown unchanged, and callers write throw rethrow(x) so
      // the compiler sees that control ends there.
      throw (T) thrown;
   }
}
