#!/usr/bin/env bash
# Prepares the quick checks (check.sh, kcheck.sh): unpacks the libraries, runs aapt, then writes target/checks/jars.txt (every library
# jar, the unpacked AAR classes and android-all) and compiles the R classes into target/checks/rclasses.
set -e
ROOT=$(cd "$(dirname "$0")/.." && pwd)
cd "$ROOT"
mvn -B -q -pl libs process-resources
python3 app/prepare.py "$ROOT" "$ROOT/app/target"
OUT=$ROOT/target/checks
rm -rf "$OUT" && mkdir -p "$OUT/rclasses"
(cd libs && mvn -B -q dependency:build-classpath -Dmdep.outputFile="$OUT/libs-cp.txt" -Dmdep.includeScope=compile)
tr ':' '\n' < "$OUT/libs-cp.txt" | grep '\.jar$' > "$OUT/jars.txt"
echo "$ROOT/libs/target/classes" >> "$OUT/jars.txt"
ls "$HOME"/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/*.jar >> "$OUT/jars.txt"
javac -nowarn -d "$OUT/rclasses" $(find app/target/generated-sources/r -name R.java)
# the Kotlin files of the start closure, which kcheck.sh compiles together with the files it checks
python3 tools/closure.py com/lorsaza/gphone/uninstaller/free/MainApp.java com/lorsaza/gphone/uninstaller/free/MainWnd.java \
  2>&1 >/dev/null | grep '\.kt$' > "$OUT/closure_kt.txt"
# the Kotlin stand-ins under stubs/ too (kcheck reads the list relative to src/main/java)
(cd src/main/java && find ../../../stubs -name '*.kt' | sort) >> "$OUT/closure_kt.txt"
# the source tree the checks read: every source file but the copies that stay out for good (another copy of a
# class that is built, or a file nothing in the build calls), as links, so that edits show at once; run this
# script again after adding files
rm -rf "$OUT/src" && mkdir -p "$OUT/src"
python3 - "$ROOT" "$OUT/src" <<'PY'
import os, sys
root, out = sys.argv[1], sys.argv[2]
java = os.path.join(root, 'src', 'main', 'java')
skip = set()
for line in open(os.path.join(root, 'left-out.txt'), encoding='utf-8'):
    path, _, why = line.rstrip('\n').partition('\t')
    if path and not why.startswith(('not yet compiled', 'written for the start closure')):
        skip.add(path)
for dirpath, _, names in os.walk(java):
    for n in names:
        rel = os.path.relpath(os.path.join(dirpath, n), java)
        if rel in skip or not n.endswith(('.java', '.kt')):
            continue
        os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
        os.symlink(os.path.join(dirpath, n), os.path.join(out, rel))
# the Kotlin list leaves out the copies that stay out for good too (kcheck would read them instead of the built class)
kt = os.path.join(os.path.dirname(out), 'closure_kt.txt')
keep = [l for l in open(kt, encoding='utf-8') if l.strip() not in skip]
open(kt, 'w', encoding='utf-8').writelines(keep)
PY
