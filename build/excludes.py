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
    folders = collections.Counter(os.path.dirname(p) for p in out)
    lines = ["%d Java files of %d are out of the build until their gaps are filled, by folder (files out):" %
             (len(out), len(out) + len(open(os.path.join(ROOT, "target/compile-set/compiling.txt")).readlines())), ""]
    lines += ["- %s (%d)" % (f, n) for f, n in sorted(folders.items())]
    readme = open(os.path.join(ROOT, "README.md")).read()
    readme = between(readme, "<!--OUT-->", "<!--/OUT-->", "\n".join(lines) + "\n")
    open(os.path.join(ROOT, "README.md"), "w").write(readme)


if __name__ == "__main__":
    main()
