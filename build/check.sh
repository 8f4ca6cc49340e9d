#!/usr/bin/env bash
# Compiles the whole main tree with javac into a temporary folder and prints the errors, without
# touching target/classes. Needs target/cp.txt and target/generated-sources/r (made by `mvn initialize`).
top=$(cd "$(dirname "$0")/.." && pwd); cd "$top"
out=$(mktemp -d)
find src/main/java stubs/lib target/generated-sources/r -name '*.java' 2>/dev/null > "$out/files"
javac -Xmaxerrs 10000 -nowarn -encoding UTF-8 -proc:none -d "$out" -cp "$(cat target/cp.txt)" @"$out/files" 2>&1 | grep -v '^Note:' | head -${1:-400}
rm -rf "$out"
