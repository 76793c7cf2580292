#!/usr/bin/env bash
# Run by Maven at generate-sources. Unpacks the AARs that Maven copied to target/aar, puts their
# classes in target/classes, makes R (the app's and the AARs') and the resource apk with aapt, and
# tells Robolectric where they are.
set -euo pipefail
t=target; res=(-S src/main/res); pkgs=()
for aar in $t/aar/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; unzip -q "$aar" -d "$d"
  unzip -qo "$d/classes.jar" -d $t/classes
  [ -d "$d/res" ] || continue
  # aapt v1 refuses <id name=".."/>, a format on android: attrs and @id forward references in layouts
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
  find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
mkdir -p $t/generated-sources/r $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
printf '%s\n' "android_merged_manifest=$PWD/src/main/AndroidManifest.xml" \
  "android_resource_apk=$PWD/$t/resources.apk" "android_custom_package=com.ellaza.tooltxai" \
  > $t/test-classes/com/android/tools/test_config.properties
