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
