#!/usr/bin/env bash
# Build step called from the pom (generate-sources): unpacks every AAR dependency (its classes into
# target/classes, its res/ for aapt) and runs Debian's aapt to make R for the app, for
# com.dragon.calendar (x5web.X5WebActivity) and for each library, plus target/resources.ap_ for
# Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
T=target
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
RES_ARGS=()
PACKAGES="com.dragon.calendar"
for aar in "$T"/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$T/classes"
    for jar in "$dir"/libs/*.jar; do [ -e "$jar" ] && unzip -q -o "$jar" -d "$T/classes"; done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    PACKAGES="$PACKAGES:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$PACKAGES"
