FRAMEWORK = /usr/share/android-framework-res/framework-res.apk
RES = $(shell find src/main/res -type f)
JAVA = $(shell find src/main/java -name '*.java')
SHELL = bash
IDS = grep -o '[A-Za-z_]*=0x[0-9a-f]*'
CONST = javap -constants -cp target/classes com.pro.gangsterwars.BuildConfig | sed -n 's/.*_$(1) = "\?\([^";]*\).*/\1/p'

target/app.apk: src/main/AndroidManifest.xml $(RES) $(JAVA)
	rm -rf target && mkdir -p target/gen target/classes
	aapt2 compile --dir src/main/res -o target/res.zip
	aapt2 link -I $(FRAMEWORK) --manifest src/main/AndroidManifest.xml --java target/gen -o $@ target/res.zip
	javac -d target/classes $(JAVA)

test: target/app.apk
	diff <($(IDS) src/main/java/com/pro/gangsterwars/R.java) <($(IDS) target/gen/com/pro/gangsterwars/R.java)
	aapt2 dump badging $< | grep -F "package: name='$$($(call CONST,ID))' versionCode='$$($(call CONST,CODE))' versionName='$$($(call CONST,NAME))'"

.PHONY: test
