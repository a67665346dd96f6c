#!/usr/bin/env python3
"""Build step (generate-sources): unpacks the AARs that Maven copied to target/aars, puts their classes on the
class path (target/classes), prepares their resources for Debian's aapt2 (API 29), links them with the app's
own res and manifest, generates and compiles R for the app and every AAR package, and tells Robolectric where the linked
resources are (com/android/tools/test_config.properties)."""
import fcntl
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src/main/res")
STABLE_IDS = os.path.join(ROOT, "src/main/stable-ids.txt")
MACRO = re.compile(r'<macro name="([^"]+)">(.*?)</macro>\s*', re.S)
VERSIONED = re.compile(r"-v(\d+)(?:-|$)")


def run(*cmd):
    proc = subprocess.run(cmd, capture_output=True, text=True)
    if proc.returncode:
        sys.stderr.write(proc.stdout + proc.stderr)
        sys.exit(proc.returncode)


def unpack(aars, classes):
    """Unzips each AAR once, then its classes.jar and libs/*.jar into target/lib-classes."""
    out = {}
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(T, "aar", name)
        if not os.path.exists(dest + ".done"):
            shutil.rmtree(dest, ignore_errors=True)
            zipfile.ZipFile(aar).extractall(dest)
            open(dest + ".done", "w").close()
        out[name] = dest
        for jar in [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for info in z.infolist():
                        if info.filename.endswith(".class") and not os.path.exists(os.path.join(classes, info.filename)):
                            z.extract(info, classes)
    return out


def prepare(src, dest, macros):
    """Copies an AAR's res without folders above API 29, with @macro/ references expanded."""
    shutil.rmtree(dest, ignore_errors=True)
    for folder in os.listdir(src):
        m = VERSIONED.search(folder)
        if m and int(m.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dest, folder))
        for f in os.listdir(os.path.join(src, folder)):
            data = open(os.path.join(src, folder, f), "rb").read()
            if f.endswith(".xml"):
                text = MACRO.sub("", data.decode("utf-8"))
                text = re.sub(r"@macro/([\w.]+)", lambda x: macros[x.group(1)], text)
                text = text.replace('<attr name="android:lStar"/>', '<attr format="float" name="android_lStar"/>')
                data = text.encode("utf-8")
            open(os.path.join(dest, folder, f), "wb").write(data)


def main():
    os.makedirs(T, exist_ok=True)
    # One run at a time in a work tree: the generated folders are rebuilt from scratch.
    lock = open(os.path.join(T, "resources.lock"), "w")
    fcntl.flock(lock, fcntl.LOCK_EX)
    classes = os.path.join(T, "lib-classes")
    os.makedirs(classes, exist_ok=True)
    aars = unpack(sorted(glob.glob(os.path.join(T, "aars", "*.aar"))), classes)
    macros = {}
    for d in aars.values():
        for f in glob.glob(os.path.join(d, "res", "values*", "*.xml")):
            for name, value in MACRO.findall(open(f, encoding="utf-8").read()):
                macros[name] = value.strip()
    flats, packages = [], []
    for name, d in sorted(aars.items()):
        pkg = re.search(r'package="([^"]+)"', open(os.path.join(d, "AndroidManifest.xml"), encoding="utf-8").read())
        if pkg and pkg.group(1) not in packages and pkg.group(1) != "com.elderex.toolbox":
            packages.append(pkg.group(1))
        if not os.path.isdir(os.path.join(d, "res")) or not os.listdir(os.path.join(d, "res")):
            continue
        flat = os.path.join(T, "aar", name + ".flat.zip")
        if not os.path.exists(flat):
            prepared = os.path.join(T, "aar-res", name)
            prepare(os.path.join(d, "res"), prepared, macros)
            run("aapt2", "compile", "--dir", prepared, "-o", flat)
        flats.append(flat)
    app_flat = os.path.join(T, "app-res.flat.zip")
    if os.path.isdir(APP_RES) and os.listdir(APP_RES):
        run("aapt2", "compile", "--dir", APP_RES, "-o", app_flat)
        flats.append(app_flat)
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(T, "resources.ap_")
    cmd = ["aapt2", "link", "-I", FRAMEWORK, "--manifest", MANIFEST, "--auto-add-overlay", "--java", gen,
           "--extra-packages", ":".join(packages), "--stable-ids", STABLE_IDS, "-A", os.path.join(ROOT, "src/main/assets"), "-o", apk]
    for f in flats:
        cmd += ["-R", f]
    run(*cmd)
    # R is large (one class per AAR package): compiled here once, straight onto the class path.
    sources = glob.glob(os.path.join(gen, "**", "R.java"), recursive=True)
    run("javac", "-J-Xmx4g", "-nowarn", "-encoding", "UTF-8", "-d", classes, *sources)
    # The library classes and R join the build's class path through target/classes.
    shutil.copytree(classes, os.path.join(T, "classes"), dirs_exist_ok=True)
    assets = os.path.join(ROOT, "src/main/assets")
    config = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n"
                "android_custom_package=com.elderex.toolbox\n" % (apk, MANIFEST, assets))


if __name__ == "__main__":
    main()
