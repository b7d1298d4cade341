#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run by the pom in generate-sources:
# unzips the AARs that Maven copied to target/aar/, puts their classes on the class path, and compiles
# src/main/res with every AAR's res through Debian's aapt (v1) into R.java (target/generated-sources/r)
# and the resources apk that Robolectric loads (target/resources.ap_, named in test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
[ -f "$FW" ] || { echo "missing $FW: apt-get install aapt android-framework-res unzip" >&2; exit 1; }

# $1: folder under target/aar; $2: where the classes go
extract() {
  local aar d j
  for aar in "$T/aar/$1"/*.aar; do
    [ -f "$aar" ] || continue
    d="$T/aars/$(basename "$aar" .aar)"
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && unzip -qo "$aar" -d "$d"
      # aapt v1 can't read some newer res forms: ids declared as <id/>, formats on android: attrs,
      # and forward @id references outside values/
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
        find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      fi
    fi
    mkdir -p "$2"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done
}
extract main "$T/classes"
extract test "$T/test-classes"

res=(-S src/main/res)
pkgs=()
for d in "$T"/aars/*/; do
  case "$d" in *androidx.test*|*monitor*|*espresso*) continue ;; esac
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && pkgs+=("$p")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --min-sdk-version 21 -M src/main/AndroidManifest.xml -I "$FW" \
  "${res[@]}" "${assets[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

cfg="$T/test-classes/com/android/tools"
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.qualalix.huigujia2
PROPS
