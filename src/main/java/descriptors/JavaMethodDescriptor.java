/*
 * Represents a method loaded from Java as a function descriptor that rejects null required
 * arguments with formatted exceptions, makes substituted and enhanced copies, and grades itself
 * against a registry of check rules. A packed flags value records whether the method is nullable
 * and whether it is for erasure. setCopyFlags writes that value, and createSubstitutedCopy and
 * isForErasure read it. Instances start with flags 0, so setCopyFlags has to run before
 * createSubstitutedCopy, which ends in a NullPointerException for any value outside 1 to 4.
 * enhance builds its copy through newCopyBuilder, and initialize sets checkPassed from the first
 * rule that matches the method's name.
 */
package descriptors;

import receivers.ReceiverFactory;

import checks.Preconditions;
import lang.RegexWrapper;

import types.ReceiverScope;
import types.Substitution;

import checks.Check;
import checks.CheckRegistry;
import checks.CheckResult;
import checks.CheckRule;
import checks.SimpleCheckResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import declarations.SourceInfo;
import declarations.Declaration;
import declarations.VisibilityLevel;
import declarations.CallableMember;
import app.text.EditTextUtil;
import declarations.UserDataKey;

import annotations.AnnotationDefaults;
import annotations.AnnotationSet;

import impl.FunctionDescriptorBase;
import impl.CopyBuilder;
import impl.AbstractFunctionDescriptor;
import impl.ReceiverParameter;

import cache.DescriptorCache;

import extras.Attributes;

import helpers.ExecutorProvider;

import javaannotations.JavaAnnotationSet;

import javasources.JavaSourceInfo;

import names.DeclarationName;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class JavaMethodDescriptor extends FunctionDescriptorBase implements EnhanceableMethodDescriptor {
  public static final DescriptorCache NOT_NULL_CACHE = new DescriptorCache();
  public static final DescriptorCache NULLABLE_CACHE = new DescriptorCache();
  /**
   * Holds 0 from the constructor until setCopyFlags stores one of the packed states 1 to 4.
   */
  public int flags;
  /**
   * Passed unchanged into each copy that createSubstitutedCopy builds.
   */
  public final boolean preserveSource;

  public JavaMethodDescriptor(Declaration containingDeclaration, FunctionDescriptorBase original, AnnotationSet annotations, DeclarationName name, int kind, SourceInfo source, boolean preserveSource) {
    // The super call has to come first, so the argument checks run after it; kind 0 is rejected
    // like a null argument and reported under code 3.
    super(containingDeclaration, original, annotations, name, kind, source);
    this.flags = 0;
    if (containingDeclaration == null) {
      throwInvalidArgument(0);
      // Never reached, since throwInvalidArgument always throws; it lets the language see that the
      // branch ends, which keeps the final field preserveSource definitely assigned.
      throw null;
    }
    if (annotations == null) {
      throwInvalidArgument(1);
      throw null;
    }
    if (name == null) {
      throwInvalidArgument(2);
      throw null;
    }
    if (kind != 0) {
      this.preserveSource = preserveSource;
    } else {
      throwInvalidArgument(3);
      throw null;
    }
  }

  /**
   * Builds a fresh method with kind 1 and no original, after requiring an owner (code 5) and a
   * name (code 7).
   */
  public static JavaMethodDescriptor createJavaMethod(Declaration containingDeclaration, JavaAnnotationSet annotations, DeclarationName name, JavaSourceInfo source, boolean preserveSource) {
    if (containingDeclaration == null) {
      throwInvalidArgument(5);
      throw null;
    }
    if (name != null) {
      return new JavaMethodDescriptor(containingDeclaration, null, annotations, name, 1, source, preserveSource);
    }
    throwInvalidArgument(7);
    throw null;
  }

  public static void throwInvalidArgument(int code) {
    String message = code != 13 && code != 18 && code != 21 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null" : "@NotNull method %s.%s must not return null";
    Object[] args = new Object[code != 13 && code != 18 && code != 21 ? 3 : 2];
    switch (code) {
        case 1:
        case 6:
        case 16:
            args[0] = "annotations";
            break;
        case 2:
        case 7:
            args[0] = "name";
            break;
        case 3:
        case 15:
            args[0] = "kind";
            break;
        case 4:
        case 8:
        case 17:
            args[0] = "source";
            break;
        case 9:
            args[0] = "contextReceiverParameters";
            break;
        case 10:
            args[0] = "typeParameters";
            break;
        case 11:
            args[0] = "unsubstitutedValueParameters";
            break;
        case 12:
            args[0] = "visibility";
            break;
        case 13:
        case 18:
        case 21:
            args[0] = "kotlin/reflect/jvm/internal/impl/load/java/descriptors/JavaMethodDescriptor";
            break;
        case 14:
            args[0] = "newOwner";
            break;
        case 19:
            args[0] = "enhancedValueParameterTypes";
            break;
        case 20:
            args[0] = "enhancedReturnType";
            break;
        // Codes 0 and 5 land here, and both name containingDeclaration.
        default:
            args[0] = "containingDeclaration";
            break;
    }
    // For the return-null codes the second slot holds the method name after the class path; for
    // all other codes it holds the class path.
    if (code != 13) {
      if (code != 18) {
        if (code != 21) {
          args[1] = "kotlin/reflect/jvm/internal/impl/load/java/descriptors/JavaMethodDescriptor";
        } else {
          args[1] = "enhance";
        }
      } else {
        args[1] = "createSubstitutedCopy";
      }
    } else {
      args[1] = "initialize";
    }
    switch (code) {
        case 5:
        case 6:
        case 7:
        case 8:
            args[2] = "createJavaMethod";
            break;
        case 9:
        case 10:
        case 11:
        case 12:
            args[2] = "initialize";
            break;
        case 13:
        case 18:
        case 21:
            // The return-null codes use a two-slot array, so writing a third slot would overflow
            // it.
            break;
        case 14:
        case 15:
        case 16:
        case 17:
            args[2] = "createSubstitutedCopy";
            break;
        case 19:
        case 20:
            args[2] = "enhance";
            break;
        // Codes 0 to 4 come from the constructor and are reported as <init>.
        default:
            args[2] = "<init>";
            break;
    }
    String format2 = String.format(message, args);
    throw (code != 13 && code != 18 && code != 21 ? new IllegalArgumentException(format2) : new IllegalStateException(format2));
  }

  @Override
  public AbstractFunctionDescriptor createSubstitutedCopy(int kind, DeclarationName newName, Declaration newOwner, CallableMember original, SourceInfo source, AnnotationSet annotations) {
    if (newOwner == null) {
      throwInvalidArgument(14);
      throw null;
    }
    if (kind == 0) {
      throwInvalidArgument(15);
      throw null;
    }
    if (annotations == null) {
      throwInvalidArgument(16);
      throw null;
    }
    // A null newName keeps this method's name, and preserveSource carries over to the copy.
    JavaMethodDescriptor javaMethodDescriptor = new JavaMethodDescriptor(newOwner, (FunctionDescriptorBase) original, annotations, newName == null ? getName() : newName, kind, source, this.preserveSource);
    boolean nullable = false;
    int currentFlags = this.flags;
    // Decodes the nullable half of the state: 2 and 4 mean nullable, while 1 and 3 do not; the
    // initial 0 or any other value reaches throw null.
    if (currentFlags != 1) {
      if (currentFlags != 2) {
        if (currentFlags != 3) {
          if (currentFlags != 4) {
            throw null;
          }
          nullable = true;
        }
      } else {
        nullable = true;
      }
    }
    // The erasure half is read back through EditTextUtil.hasErasureFlag, and both halves are
    // repacked onto the copy.
    javaMethodDescriptor.setCopyFlags(nullable, EditTextUtil.hasErasureFlag(currentFlags));
    return javaMethodDescriptor;
  }

  @Override
  public EnhanceableMethodDescriptor enhance(KotlinType receiverType, ArrayList enhancedValueParameterTypes, KotlinType enhancedReturnType, Pair userData) {
    // Each enhanced type is paired with an existing value parameter to make new parameters owned
    // by this method.
    ArrayList valueParameters = ExecutorProvider.copyValueParameters(enhancedValueParameterTypes, getValueParameters(), this);
    // A null receiverType leaves the copy without an extension receiver.
    ReceiverParameter extensionReceiver = receiverType == null ? null : ReceiverFactory.create(this, receiverType, AnnotationDefaults.NONE);
    CopyBuilder copyBuilder = newCopyBuilder(Substitution.DEFAULT);
    copyBuilder.valueParameters = valueParameters;
    copyBuilder.returnType = enhancedReturnType;
    copyBuilder.extensionReceiver = extensionReceiver;
    copyBuilder.enhanced = true;
    copyBuilder.substituted = true;
    JavaMethodDescriptor enhancedCopy = (JavaMethodDescriptor) copyBuilder.descriptor.buildCopy(copyBuilder);
    if (userData != null) {
      // The pair's first element is the user-data key and the second is its value, stored on the
      // built copy.
      enhancedCopy.putUserData((UserDataKey) userData.getFirst(), userData.getSecond());
    }
    if (enhancedCopy == null) {
      throwInvalidArgument(21);
      throw null;
    }
    return enhancedCopy;
  }

  @Override
  public boolean isForErasure() {
    // Reads the erasure half of the packed state through the same helper that
    // createSubstitutedCopy uses.
    return EditTextUtil.hasErasureFlag(this.flags);
  }

  @Override
  public FunctionDescriptorBase initialize(ReceiverParameter extensionReceiverParameter, ReceiverParameter dispatchReceiverParameter, List contextReceiverParameters, List typeParameters, List unsubstitutedValueParameters, ReceiverScope unsubstitutedReturnType, int modality, VisibilityLevel visibility, Attributes preferredReturnType) {
    if (contextReceiverParameters == null) {
      throwInvalidArgument(9);
      throw null;
    }
    if (typeParameters == null) {
      throwInvalidArgument(10);
      throw null;
    }
    if (unsubstitutedValueParameters == null) {
      throwInvalidArgument(11);
      throw null;
    }
    if (visibility == null) {
      throwInvalidArgument(12);
      throw null;
    }
    // The null checks come first, so the base class is initialized only once the four required
    // arguments are present.
    super.initialize(extensionReceiverParameter, dispatchReceiverParameter, contextReceiverParameters, typeParameters, unsubstitutedValueParameters, unsubstitutedReturnType, modality, visibility, preferredReturnType);
    // The first rule that matches this method decides the check result
    Iterator it = CheckRegistry.RULES.iterator();
    CheckResult result;
    while (true) {
      if (!it.hasNext()) {
        result = SimpleCheckResult.NOT_APPLICABLE;
        break;
      }
      CheckRule rule = (CheckRule) it.next();
      // getClass() serves as a null check, so a null entry in RULES throws here.
      rule.getClass();
      DeclarationName ruleName = rule.name;
      // A rule applies only when every filter it sets agrees: exact name, full regex match and
      // membership in its name collection; a null filter is skipped.
      if (ruleName != null && !Preconditions.equal(getName(), ruleName)) {
        continue;
      }
      RegexWrapper namePattern = rule.namePattern;
      if (namePattern != null) {
        String nameString = getName().asString();
        Preconditions.checkNotNull(nameString, "functionDescriptor.name.asString()");
        // matches() needs the whole name to fit, so a hypothetical pattern get.* accepts getFoo
        // but not fooGet.
        if (!((Pattern) namePattern.pattern).matcher(nameString).matches()) {
          continue;
        }
      }
      Collection collection = rule.names;
      if (collection != null && !collection.contains(getName())) {
        continue;
      }
      Check[] ruleChecks = rule.checks;
      int length = ruleChecks.length;
      int index = 0;
      while (true) {
        if (index >= length) {
          // Every check returned null, so the rule's additional check decides: a non-null message
          // fails the rule and null passes it.
          result = (String) rule.additionalCheck.invoke(this) != null ? new SimpleCheckResult(false) : SimpleCheckResult.PASSED;
          break;
        }
        // The first check that returns non-null fails the rule and skips the remaining checks.
        if (ruleChecks[index].check(this) != null) {
          result = new SimpleCheckResult(false);
          break;
        }
        index++;
      }
      // Reached only after a rule matched, so later rules are never tried even when this one
      // failed.
      break;
    }
    // Whichever result was chosen supplies checkPassed, including NOT_APPLICABLE when no rule
    // matched.
    this.checkPassed = result.success;
    return this;
  }

  // Packs both flags into a single state value from 1 to 4
  public void setCopyFlags(boolean nullable, boolean forErasure) {
    // (false, false) gives 1, (true, false) gives 2, (false, true) gives 3 and (true, true) gives
    // 4.
    this.flags = nullable ? forErasure ? 4 : 2 : forErasure ? 3 : 1;
  }
}
