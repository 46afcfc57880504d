#!/usr/bin/env bash
# kcheck.sh FILE.kt... : Kotlin-checks the given .kt files (paths relative to src/main/java) together with
# every other .kt file of the start closure (target/checks/closure_kt.txt, written by setup-checks.sh), resolving Java classes from the
# source tree; prints only the errors in the given files.
set -u
TOP=$(cd "$(dirname "$0")/.." && pwd)
ROOT=$TOP/src/main/java
KCP=$HOME/.m2/repository/org/jetbrains/kotlin/kotlin-compiler-embeddable/2.4.21/kotlin-compiler-embeddable-2.4.21.jar:$HOME/.m2/repository/org/jetbrains/kotlin/kotlin-stdlib/2.4.21/kotlin-stdlib-2.4.21.jar:$HOME/.m2/repository/org/jetbrains/kotlin/kotlin-script-runtime/2.4.21/kotlin-script-runtime-2.4.21.jar:$HOME/.m2/repository/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$HOME/.m2/repository/org/jetbrains/kotlin/kotlin-daemon-embeddable/2.4.21/kotlin-daemon-embeddable-2.4.21.jar:$HOME/.m2/repository/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$HOME/.m2/repository/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.10.2/kotlinx-coroutines-core-jvm-1.10.2.jar:$HOME/.m2/repository/org/jetbrains/annotations/26.0.2-1/annotations-26.0.2-1.jar
CP=$(paste -sd: $TOP/target/checks/jars.txt):$TOP/target/checks/rclasses
OUT=$(mktemp -d)
files=()
for f in "$@"; do files+=("$ROOT/$f"); done
while read -r f; do [ -f "$ROOT/$f" ] && files+=("$ROOT/$f"); done < $TOP/target/checks/closure_kt.txt
java -Xmx4g -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 \
  -Xnullability-annotations=@android.annotation:warn -Xjava-source-roots=$TOP/target/checks/src,$TOP/stubs -cp "$CP" -d "$OUT" \
  -Xplugin=$HOME/.m2/repository/org/jetbrains/kotlin/kotlin-compose-compiler-plugin-embeddable/2.4.21/kotlin-compose-compiler-plugin-embeddable-2.4.21.jar \
  $(printf '%s\n' "${files[@]}" | sort -u) > "$OUT.log" 2>&1
python3 - "$OUT.log" "$ROOT" "$@" <<'PY'
import sys,re,os
log=open(sys.argv[1],encoding='utf-8',errors='replace').read().split('\n')
want=set(os.path.abspath(sys.argv[2]+'/'+f) for f in sys.argv[3:])
out=[];keep=False;n=0
for line in log:
    m=re.match(r'(?:e: )?(?:file://)?([^ :]+\.kt):(\d+):(\d+):? ',line)
    if m or line.startswith('e: ') or line.startswith('w: ') or re.match(r'[^ :]+\.(kt|java):\d+',line):
        keep = bool(m) and os.path.abspath(m.group(1)) in want and ': error:' in line and not line.startswith('w: ')
        if keep: n+=1
    if keep: out.append(line)
print('\n'.join(out)); print('%d errors in the given files'%n)
PY
rm -rf "$OUT" "$OUT.log"
