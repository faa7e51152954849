#!/bin/bash
# Copies src/main/java and stubs/ into target/src, less the files that build/excluded/*.txt list
# (paths under src/main/java; README.md names them and why they are still out).
set -eu
rm -rf target/src; mkdir -p target/src
cp -r src/main/java/. target/src/
[ -d stubs ] && cp -r stubs/. target/src/
find target/src -name '*.md' -delete
cat build/excluded/*.txt 2>/dev/null | sed 's/#.*//; s/[[:space:]]*$//' | { grep -v "^$" || true; } | while read -r f; do rm -f "target/src/$f"; done
