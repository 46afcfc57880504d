#!/usr/bin/env bash
# check.sh FILE... : javac-checks the given source files (paths relative to src/main/java) against the whole
# tree (-sourcepath), the libraries and the app's R; prints only the errors inside the given files.
# Errors about classes defined in .kt files are expected noise (javac can't read Kotlin sources).
# Usage (after tools/setup-checks.sh): bash tools/check.sh unnamed/Foo.java com/lorsaza/.../Bar.java
set -u
TOP=$(cd "$(dirname "$0")/.." && pwd)
ROOT=$TOP/src/main/java
CP=$(paste -sd: $TOP/target/checks/jars.txt):$TOP/target/checks/rclasses
OUT=$(mktemp -d)
args=()
for f in "$@"; do args+=("$ROOT/$f"); done
javac -J-Xmx3g -nowarn -proc:none -implicit:none -Xmaxerrs 100000 -encoding UTF-8 -d "$OUT" -cp "$CP" \
  -sourcepath "$TOP/target/checks/src:$TOP/stubs" "${args[@]}" > "$OUT.log" 2>&1
python3 - "$OUT.log" "$ROOT" "$@" <<'PY'
import sys,re
log=open(sys.argv[1],encoding='utf-8',errors='replace').read().split('\n')
want=set(sys.argv[2]+'/'+f for f in sys.argv[3:])
out=[];keep=False;n=0
for line in log:
    m=re.match(r'(/[^:]+\.java):(\d+): (error|warning): ',line)
    if m:
        keep = m.group(1) in want and m.group(3)=='error'
        if keep: n+=1
    if keep: out.append(line)
print('\n'.join(out)); print('%d errors in the given files'%n)
PY
rm -rf "$OUT" "$OUT.log"
