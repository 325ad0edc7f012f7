#!/usr/bin/env bash
# app module, phase generate-sources: copies the project's sources (src/main/java) into
# target/included-src, less the files named in excluded-sources.txt (one path a line, relative to
# src/main/java; '#' starts a comment). The default build compiles that copy; the whole-tree profile
# (-Pwhole-tree) compiles src/main/java itself and so lists every error that is left.
# usage: filter-sources.sh <src-dir> <dest-dir> <exclusion-list>
set -euo pipefail
SRC=$1; DEST=$2; LIST=$3
rm -rf "$DEST"; mkdir -p "$DEST"
cp -r "$SRC"/. "$DEST"/
n=0
while IFS= read -r line || [ -n "$line" ]; do
  line=${line%%#*}; line=$(echo "$line" | xargs)
  [ -n "$line" ] || continue
  rm -f "$DEST/$line"; n=$((n + 1))
done < "$LIST"
echo "filter-sources: $(find "$DEST" -type f | wc -l) files in the build, $n excluded"
