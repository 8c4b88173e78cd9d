#!/bin/bash
# Copies src/main/java to target/staged-src less the files that out-of-build.txt names, so that
# the build compiles every source file but those. out-of-build.txt is the one list of files that
# are not in the build yet: each line is a path under src/main/java, then "# reason". The
# stand-ins under stubs/java are added to the same tree.
set -euo pipefail
BASE=$1; OUT=$BASE/target/staged-src
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$BASE/src/main/java/." "$OUT/"
# stand-ins for outside code that no registry serves (see README): built with the app
[ -d "$BASE/stubs/java" ] && cp -r "$BASE/stubs/java/." "$OUT/"
grep -v '^\s*#' "$BASE/out-of-build.txt" | awk 'NF{print $1}' | (cd "$OUT" && xargs -r rm -f)
echo "stage-sources: $(find "$OUT" -name '*.kt' -o -name '*.java' | wc -l) files in the build, $(grep -cv '^\s*#\|^\s*$' "$BASE/out-of-build.txt") out"
