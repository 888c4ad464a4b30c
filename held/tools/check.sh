#!/usr/bin/env bash
# Quick compile of some source files against the last full build (target/classes and the
# dependency jars), without building the whole tree: kotlinc over the given .kt and .java
# files, then javac over the given .java files. Prints the errors; exit 1 if there are any.
#   held/tools/check.sh FILE...      (after one `mvn -B compile` of the tree)
# The classes go to target/check/ (not onto the build's own output).
set -u
cd "$(dirname "$0")/../.."
m2="${M2_REPO:-$HOME/.m2/repository}"; kv=2.1.0
[ -s target/cp.txt ] || mvn -B -q -o dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null; [ -s target/cp.txt ]
cp="target/classes:$(cat target/cp.txt)"
kc="$m2/org/jetbrains/kotlin/kotlin-compiler-embeddable/$kv/kotlin-compiler-embeddable-$kv.jar"
for j in org/jetbrains/kotlin/kotlin-stdlib/$kv/kotlin-stdlib-$kv.jar \
         org/jetbrains/kotlin/kotlin-script-runtime/$kv/kotlin-script-runtime-$kv.jar \
         org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar \
         org/jetbrains/kotlin/kotlin-daemon-embeddable/$kv/kotlin-daemon-embeddable-$kv.jar \
         org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar \
         org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.6.4/kotlinx-coroutines-core-jvm-1.6.4.jar \
         org/jetbrains/annotations/13.0/annotations-13.0.jar; do kc="$kc:$m2/$j"; done
parcelize="$m2/org/jetbrains/kotlin/kotlin-parcelize-compiler/$kv/kotlin-parcelize-compiler-$kv.jar"
out=target/check; rm -rf "$out"; mkdir -p "$out"
java_files=(); kt=0; for f in "$@"; do case "$f" in *.java) java_files+=("$f");; *.kt) kt=1;; esac; done
rk=0
if [ $kt -eq 1 ]; then
  java -Xss8m -Xmx4g -cp "$kc" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect \
    -jvm-target 17 -nowarn "-Xplugin=$parcelize" -cp "$cp" -d "$out" "$@" 2>&1 | grep -v '^warning'; rk=${PIPESTATUS[0]}
fi
rj=0
if [ $rk -eq 0 ] && [ ${#java_files[@]} -gt 0 ]; then
  lombok="$m2/org/projectlombok/lombok/1.18.28/lombok-1.18.28.jar"
  javac -nowarn -Xmaxerrs 10000 -proc:full -processorpath "$lombok" --release 17 -cp "$out:$cp" -d "$out" "${java_files[@]}" 2>&1 | grep -v '^Note:'; rj=${PIPESTATUS[0]}
fi
[ $rk -eq 0 ] && [ $rj -eq 0 ]
