#!/usr/bin/env python3
"""Puts the files that don't compile yet (target/compile-set/excluded.txt, from ../shared/compile-set.py) into
pom.xml's compiler excludes and README.md's list of files left out, between the marker lines."""
import collections
import os
import re

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
PREFIX = "src/main/java/"

# Why each file stays out; a file not named here gets the general reason above.
REASONS = {
    'app/async/SessionConfigHolder.java': "a CameraX session-config copy whose invented types don't match the app.async types in the build",
    'app/camera/CameraConfigHolder.java': "a CameraX config copy whose invented types don't match the app.async types in the build",
    'app/barcode/BarcodeDecoder.java': "a copy of zxing's MaxiCode decoder: its bit table, text decoder and error correction are private in zxing (the public counterpart is the whole MaxiCodeReader)",
    'app/cache2/BuglyInitializer.java': 'reads a private field of the obfuscated TBS WebView and TBS helpers that are nowhere in the code',
    'app/camera2/CameraManager2.java': 'needs PreviewFrameHandler and FlashlightHelper, own classes that nothing else names',
    'app/collections/ParameterMap.java': 'a kotlin-reflect internal with no counterpart in kotlin-reflect 2.0.21',
    'app/config2/BaseRegistry.java': 'needs the own configs/registry types that nothing else names',
    'app/config2/SettingsHolder.java': 'extends app/config2/BaseRegistry.java, which stays out',
    'app/filter/TransformingInputFilter.java': 'extends FileSizeFormatter, a final class with a private constructor',
    'app/net/ReflectiveAction.java': "calls two members of Huawei's network kit by shrunk names; no registry serves that kit and nothing tells what they do",
    'app/touch2/MagnifierClickListener.java': "reads members MagnifierActivity doesn't have (paused, useCaseGroup, binding.nameInput); another version's listener",
    'app/weather/WeatherActivityRunnable.java': 'needs action.ActionRunnable, named nowhere else; its twin WeatherActivityRunnableAlt is in the build',
    'com/elderex/toolbox/myViews/heartbeatview/views/DigitalGroupView.java': 'its DigitView and listeners are own classes that are nowhere in the code',
    'com/elderex/toolbox/utils/glide/SvgModule.java': 'its SVG types stand for androidsvg, which no registry here serves',
    'descriptors/JavaConstructorDescriptor.java': "a whole-file copy of kotlin-reflect's JavaClassConstructorDescriptor whose calls pass ints where the library takes enums: every line would change",
    'descriptors/JavaMethodDescriptor.java': "a whole-file copy of kotlin-reflect's JavaMethodDescriptor whose calls pass ints where the library takes enums: every line would change",
    'expandable/ExpandableBehaviorPreDrawListener.java': "reads ExpandableBehavior's private currentState and protected onExpandedStateChange, with no public counterpart",
    'functions/TripleArgFunction.java': 'its own types are nowhere in the code',
    'mesh/QuadMesh.java': 'its texture coordinate values are nowhere in the code',
    'metadata/ExtensionRegistrar.java': "a whole-file copy of kotlin-reflect's BuiltInsProtoBuf registration whose factories take other arguments: every line would change",
    'proxy/WrappedHandler.java': 'needs handler/wrap classes that are nowhere in the code',
}


def between(text, start, end, body):
    return re.sub(re.escape(start) + ".*?" + re.escape(end), lambda m: start + "\n" + body + end, text, flags=re.S)


def main():
    out = [l.strip()[len(PREFIX):] for l in open(os.path.join(ROOT, "target/compile-set/excluded.txt")) if l.strip()]
    pom = open(os.path.join(ROOT, "pom.xml")).read()
    pom = between(pom, "<!--EXCLUDES-->", "          </excludes>",
                  "".join("            <exclude>%s</exclude>\n" % p for p in out))
    open(os.path.join(ROOT, "pom.xml"), "w").write(pom)
    def errors(path):
        f = os.path.join(ROOT, "target/compile-set/errors", PREFIX + path + ".txt")
        return open(f).read().count("error:") if os.path.exists(f) else 0
    total = len(out) + len(open(os.path.join(ROOT, "target/compile-set/compiling.txt")).readlines())
    lines = ["%d Java files of %d stay out. Nothing in the app reaches them: no component in the manifest, no layout "
             "and no file in the build calls, starts or registers them (checked with a reference scan over the "
             "sources). Most are copies of library internals under invented names (kotlin-reflect descriptors, "
             "Material and AndroidX view internals, an HTTP stream port, a barcode decoder); each would need more "
             "than small mends, or names types that nothing in the code identifies (a file with no errors of its "
             "own extends one of them). First-round javac errors in brackets:" % (len(out), total), ""]
    lines += ["- %s (%d)%s" % (p, errors(p), ": " + REASONS[p] if p in REASONS else "") for p in out]
    readme = open(os.path.join(ROOT, "README.md")).read()
    readme = between(readme, "<!--OUT-->", "<!--/OUT-->", "\n".join(lines) + "\n")
    open(os.path.join(ROOT, "README.md"), "w").write(readme)


if __name__ == "__main__":
    main()
