#!/usr/bin/env python3
"""Puts the files that don't compile yet (target/compile-set/excluded.txt, from ../shared/compile-set.py) into
pom.xml's compiler excludes and README.md's list of files left out, between the marker lines."""
import collections
import os
import re

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
PREFIX = "src/main/java/"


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
    lines += ["- %s (%d)" % (p, errors(p)) for p in out]
    readme = open(os.path.join(ROOT, "README.md")).read()
    readme = between(readme, "<!--OUT-->", "<!--/OUT-->", "\n".join(lines) + "\n")
    open(os.path.join(ROOT, "README.md"), "w").write(readme)


if __name__ == "__main__":
    main()
