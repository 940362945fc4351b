#!/usr/bin/env bash
# Unpacks the AARs copied by maven-dependency-plugin onto the class paths and runs Debian's aapt over the
# app's and the libraries' resources: R sources for the app and every library package, and resources.ap_.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aars"; test_aars="$target/aars-test"; unpacked="$target/aar"; gen="$target/generated-sources/r"
rm -rf "$unpacked" "$gen" "$target/classes" "$target/test-classes"
mkdir -p "$unpacked" "$gen" "$target/classes" "$target/test-classes"

unpack() { # $1 aar folder, $2 classes folder
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$unpacked/$name"
    for jar in "$unpacked/$name/classes.jar" "$unpacked/$name"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
  done
}
unpack "$aars" "$target/classes"
unpack "$test_aars" "$target/test-classes"

res_args=(-S "$base/src/main/res")
packages=()
for dir in "$unpacked"/*/; do
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    # the sources already hold this library's R
    if [ "$pkg" != "com.microsoft.azure.android" ]; then packages+=("$pkg"); fi
  fi
done
# aapt v1 rejects the <id name=".."/> shorthand
find "$unpacked" -path '*/res/values*/*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +

assets=()
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"
