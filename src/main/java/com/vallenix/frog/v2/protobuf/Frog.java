package com.vallenix.frog.v2.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Frog {

    public interface KeyValueOrBuilder extends MessageOrBuilder {

    }

    public static final class KeyValue extends GeneratedMessage implements KeyValueOrBuilder {
        private KeyValue(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private KeyValue(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final KeyValue defaultInstance;

        public static KeyValue getDefaultInstance() {
            return defaultInstance;
        }

        public KeyValue getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private KeyValue(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            bitField0_ |= 0x00000001;
                            key_ = input.readBytes();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            value_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return getKeyValueDescriptor();
        }

        public GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return getKeyValueFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(
                            KeyValue.class,
                            KeyValueBuilder.class);
        }

        public static Parser<KeyValue> PARSER =
                new AbstractParser<KeyValue>() {
                    public KeyValue parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new KeyValue(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<KeyValue> getParserForType() {
            return PARSER;
        }

        private int bitField0_;

    
        public static final int KEY_FIELD_NUMBER = 1;
        private Object key_;
        public boolean hasKey() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public String getKey() {
            Object ref = key_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    key_ = s;
                }
                return s;
            }
        }
        public ByteString
        getKeyBytes() {
            Object ref = key_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                key_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

    
        public static final int VALUE_FIELD_NUMBER = 2;
        private Object value_;
        public boolean hasValue() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public String getValue() {
            Object ref = value_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    value_ = s;
                }
                return s;
            }
        }
        public ByteString
        getValueBytes() {
            Object ref = value_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                value_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private void initFields() {
            key_ = "";
            value_ = "";
        }
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasKey()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasValue()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getKeyBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getValueBytes());
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(1, getKeyBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getValueBytes());
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        public Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static KeyValue parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static KeyValue parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static KeyValue parseFrom(
                InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static KeyValue parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static KeyValue parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static KeyValue parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static KeyValue parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static KeyValue parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static KeyValue parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static KeyValue parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static KeyValueBuilder newBuilder() { return KeyValueBuilder.newInstance(); }
        public KeyValueBuilder newBuilderForType() { return newBuilder(); }
        public static KeyValueBuilder newBuilder(KeyValue prototype) {
            return newBuilder().mergeKeyValue(prototype);
        }
        public KeyValueBuilder toBuilder() { return newBuilder(this); }

        @Override
        public KeyValueBuilder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            KeyValueBuilder builder = new KeyValueBuilder(parent);
            return builder;
        }

        public static final class KeyValueBuilder extends GeneratedMessage.Builder<KeyValueBuilder>
                implements KeyValueOrBuilder {

            public GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return getKeyValueFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(
                                KeyValue.class,
                                KeyValueBuilder.class);
            }

            // Construct using Frog.KeyValue.newBuilder()
            public KeyValueBuilder() {
                maybeForceBuilderInitialization();
            }

            public KeyValueBuilder(
                    GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            public final void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }
            public static KeyValueBuilder newInstance() {
                return create();
            }
            public static KeyValueBuilder create() {
                return new KeyValueBuilder();
            }

            public KeyValueBuilder clear() {
                super.clear();
                key_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                value_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            public KeyValueBuilder clone() {
                return create().mergeKeyValue(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return getKeyValueDescriptor();
            }

            public KeyValue getDefaultInstanceForType() {
                return KeyValue.getDefaultInstance();
            }

            public KeyValue build() {
                KeyValue result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public KeyValue buildPartial() {
                KeyValue result = new KeyValue(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.key_ = key_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.value_ = value_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public KeyValueBuilder mergeFrom(Message other) {
                if (other instanceof KeyValue) {
                    return mergeKeyValue((KeyValue)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public KeyValueBuilder mergeKeyValue(KeyValue other) {
                if (other == KeyValue.getDefaultInstance()) return this;
                if (other.hasKey()) {
                    bitField0_ |= 0x00000001;
                    key_ = other.key_;
                    onChanged();
                }
                if (other.hasValue()) {
                    bitField0_ |= 0x00000002;
                    value_ = other.value_;
                    onChanged();
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                if (!hasKey()) {

                    return false;
                }
                if (!hasValue()) {

                    return false;
                }
                return true;
            }

            public KeyValueBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                KeyValue parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (KeyValue) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeKeyValue(parsedMessage);
                    }
                }
                return this;
            }
            public int bitField0_;


            public Object key_ = "";
            public boolean hasKey() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public KeyValueBuilder setKey(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                key_ = value;
                onChanged();
                return this;
            }
            public String getKey() {
                return key_ instanceof String ? (String) key_ : ((ByteString) key_).toStringUtf8();
            }
            public ByteString getKeyBytes() {
                return key_ instanceof String ? ByteString.copyFromUtf8((String) key_) : (ByteString) key_;
            }
            public KeyValueBuilder setKeyBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                key_ = value;
                onChanged();
                return this;
            }
            public KeyValueBuilder clearKey() {
                bitField0_ = (bitField0_ & ~0x00000001);
                key_ = "";
                onChanged();
                return this;
            }


            public Object value_ = "";
            public boolean hasValue() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public KeyValueBuilder setValue(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                value_ = value;
                onChanged();
                return this;
            }
            public String getValue() {
                return value_ instanceof String ? (String) value_ : ((ByteString) value_).toStringUtf8();
            }
            public ByteString getValueBytes() {
                return value_ instanceof String ? ByteString.copyFromUtf8((String) value_) : (ByteString) value_;
            }
            public KeyValueBuilder setValueBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                value_ = value;
                onChanged();
                return this;
            }
            public KeyValueBuilder clearValue() {
                bitField0_ = (bitField0_ & ~0x00000002);
                value_ = "";
                onChanged();
                return this;
            }

        }

        static {
            defaultInstance = new KeyValue(true);
            defaultInstance.initFields();
        }
    }

    public interface HeaderOrBuilder extends MessageOrBuilder {

    }

    public static final class Header extends GeneratedMessage implements HeaderOrBuilder {
        private Header(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private Header(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final Header defaultInstance;

        public static Header getDefaultInstance() {
            return defaultInstance;
        }

        public Header getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private Header(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            userId_ = input.readInt64();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            device_ = input.readInt32();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            deviceId_ = input.readBytes();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            osVersion_ = input.readBytes();
                            break;
                        }
                        case 42: {
                            bitField0_ |= 0x00000010;
                            appVersion_ = input.readBytes();
                            break;
                        }
                        case 50: {
                            bitField0_ |= 0x00000020;
                            model_ = input.readBytes();
                            break;
                        }
                        case 58: {
                            bitField0_ |= 0x00000040;
                            manufacturer_ = input.readBytes();
                            break;
                        }
                        case 66: {
                            bitField0_ |= 0x00000080;
                            operator_ = input.readBytes();
                            break;
                        }
                        case 74: {
                            bitField0_ |= 0x00000100;
                            phoneNumber_ = input.readBytes();
                            break;
                        }
                        case 81: {
                            bitField0_ |= 0x00000200;
                            screenSize_ = input.readDouble();
                            break;
                        }
                        case 89: {
                            bitField0_ |= 0x00000400;
                            screenWidth_ = input.readDouble();
                            break;
                        }
                        case 97: {
                            bitField0_ |= 0x00000800;
                            screenHeight_ = input.readDouble();
                            break;
                        }
                        case 106: {
                            bitField0_ |= 0x00001000;
                            imei_ = input.readBytes();
                            break;
                        }
                        case 114: {
                            if (!((mutable_bitField0_ & 0x00002000) == 0x00002000)) {
                                extension_ = new ArrayList<KeyValue>();
                                mutable_bitField0_ |= 0x00002000;
                            }
                            extension_.add(input.readMessage(KeyValue.PARSER, extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                if (((mutable_bitField0_ & 0x00002000) == 0x00002000)) {
                    extension_ = Collections.unmodifiableList(extension_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return getHeaderDescriptor();
        }

        public GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return getHeaderFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(
                            Header.class,
                            HeaderBuilder.class);
        }

        public static Parser<Header> PARSER =
                new AbstractParser<Header>() {
                    public Header parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new Header(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<Header> getParserForType() {
            return PARSER;
        }

        private int bitField0_;

    
        public static final int USERID_FIELD_NUMBER = 1;
        private long userId_;
        public boolean hasUserId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public long getUserId() {
            return userId_;
        }

    
        public static final int DEVICE_FIELD_NUMBER = 2;
        private int device_;
        public boolean hasDevice() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public int getDevice() {
            return device_;
        }

    
        public static final int DEVICEID_FIELD_NUMBER = 3;
        private Object deviceId_;
        public boolean hasDeviceId() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public String getDeviceId() {
            Object ref = deviceId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    deviceId_ = s;
                }
                return s;
            }
        }
        public ByteString
        getDeviceIdBytes() {
            Object ref = deviceId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                deviceId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

    
        public static final int OSVERSION_FIELD_NUMBER = 4;
        private Object osVersion_;
        public boolean hasOsVersion() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public String getOsVersion() {
            Object ref = osVersion_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    osVersion_ = s;
                }
                return s;
            }
        }
        public ByteString
        getOsVersionBytes() {
            Object ref = osVersion_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                osVersion_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

    
        public static final int APPVERSION_FIELD_NUMBER = 5;
        private Object appVersion_;
        public boolean hasAppVersion() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public String getAppVersion() {
            Object ref = appVersion_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    appVersion_ = s;
                }
                return s;
            }
        }
        public ByteString
        getAppVersionBytes() {
            Object ref = appVersion_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                appVersion_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

    
        public static final int MODEL_FIELD_NUMBER = 6;
        private Object model_;
        public boolean hasModel() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        public String getModel() {
            Object ref = model_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    model_ = s;
                }
                return s;
            }
        }
        public ByteString
        getModelBytes() {
            Object ref = model_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                model_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

    
        public static final int MANUFACTURER_FIELD_NUMBER = 7;
        private Object manufacturer_;
        public boolean hasManufacturer() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        public String getManufacturer() {
            Object ref = manufacturer_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    manufacturer_ = s;
                }
                return s;
            }
        }
        public ByteString
        getManufacturerBytes() {
            Object ref = manufacturer_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                manufacturer_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

    
        public static final int OPERATOR_FIELD_NUMBER = 8;
        private Object operator_;
        public boolean hasOperator() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        public String getOperator() {
            Object ref = operator_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    operator_ = s;
                }
                return s;
            }
        }
        public ByteString
        getOperatorBytes() {
            Object ref = operator_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                operator_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

    
        public static final int PHONENUMBER_FIELD_NUMBER = 9;
        private Object phoneNumber_;
        public boolean hasPhoneNumber() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }
        public String getPhoneNumber() {
            Object ref = phoneNumber_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    phoneNumber_ = s;
                }
                return s;
            }
        }
        public ByteString
        getPhoneNumberBytes() {
            Object ref = phoneNumber_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                phoneNumber_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

    
        public static final int SCREENSIZE_FIELD_NUMBER = 10;
        private double screenSize_;
        public boolean hasScreenSize() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }
        public double getScreenSize() {
            return screenSize_;
        }

    
        public static final int SCREENWIDTH_FIELD_NUMBER = 11;
        private double screenWidth_;
        public boolean hasScreenWidth() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }
        public double getScreenWidth() {
            return screenWidth_;
        }

    
        public static final int SCREENHEIGHT_FIELD_NUMBER = 12;
        private double screenHeight_;
        public boolean hasScreenHeight() {
            return ((bitField0_ & 0x00000800) == 0x00000800);
        }
        public double getScreenHeight() {
            return screenHeight_;
        }

    
        public static final int IMEI_FIELD_NUMBER = 13;
        private Object imei_;
        public boolean hasImei() {
            return ((bitField0_ & 0x00001000) == 0x00001000);
        }
        public String getImei() {
            Object ref = imei_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    imei_ = s;
                }
                return s;
            }
        }
        public ByteString
        getImeiBytes() {
            Object ref = imei_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                imei_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

    
        public static final int EXTENSION_FIELD_NUMBER = 14;
        private List<KeyValue> extension_;
        public List<KeyValue> getExtensionList() {
            return extension_;
        }
        public List<? extends KeyValueOrBuilder>
        getExtensionOrBuilderList() {
            return extension_;
        }
        public int getExtensionCount() {
            return extension_.size();
        }
        public KeyValue getExtension(int index) {
            return extension_.get(index);
        }
        public KeyValueOrBuilder getExtensionOrBuilder(
                int index) {
            return extension_.get(index);
        }

        private void initFields() {
            userId_ = 0L;
            device_ = 0;
            deviceId_ = "";
            osVersion_ = "";
            appVersion_ = "";
            model_ = "";
            manufacturer_ = "";
            operator_ = "";
            phoneNumber_ = "";
            screenSize_ = 0D;
            screenWidth_ = 0D;
            screenHeight_ = 0D;
            imei_ = "";
            extension_ = Collections.emptyList();
        }
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasUserId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasDevice()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasDeviceId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasOsVersion()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasAppVersion()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasModel()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasManufacturer()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasOperator()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasPhoneNumber()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasScreenSize()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasScreenWidth()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasScreenHeight()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasImei()) {
                memoizedIsInitialized = 0;
                return false;
            }
            for (int i = 0; i < getExtensionCount(); i++) {
                if (!getExtension(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt64(1, userId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(2, device_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getDeviceIdBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getOsVersionBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(5, getAppVersionBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeBytes(6, getModelBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeBytes(7, getManufacturerBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeBytes(8, getOperatorBytes());
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeBytes(9, getPhoneNumberBytes());
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeDouble(10, screenSize_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.writeDouble(11, screenWidth_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                output.writeDouble(12, screenHeight_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                output.writeBytes(13, getImeiBytes());
            }
            for (int i = 0; i < extension_.size(); i++) {
                output.writeMessage(14, extension_.get(i));
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt64Size(1, userId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeInt32Size(2, device_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getDeviceIdBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(4, getOsVersionBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeBytesSize(5, getAppVersionBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeBytesSize(6, getModelBytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeBytesSize(7, getManufacturerBytes());
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeBytesSize(8, getOperatorBytes());
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream
                        .computeBytesSize(9, getPhoneNumberBytes());
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream
                        .computeDoubleSize(10, screenSize_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += CodedOutputStream
                        .computeDoubleSize(11, screenWidth_);
            }
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
                size += CodedOutputStream
                        .computeDoubleSize(12, screenHeight_);
            }
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
                size += CodedOutputStream
                        .computeBytesSize(13, getImeiBytes());
            }
            for (int i = 0; i < extension_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(14, extension_.get(i));
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        public Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static Header parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Header parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Header parseFrom(
                InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Header parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Header parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Header parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Header parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Header parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Header parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Header parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static HeaderBuilder newBuilder() { return HeaderBuilder.newInstance(); }
        public HeaderBuilder newBuilderForType() { return newBuilder(); }
        public static HeaderBuilder newBuilder(Header prototype) {
            return newBuilder().mergeHeader(prototype);
        }
        public HeaderBuilder toBuilder() { return newBuilder(this); }

        @Override
        public HeaderBuilder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            HeaderBuilder builder = new HeaderBuilder(parent);
            return builder;
        }

        public static final class HeaderBuilder extends GeneratedMessage.Builder<HeaderBuilder>
                implements HeaderOrBuilder {

            public GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return getHeaderFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(
                                Header.class,
                                HeaderBuilder.class);
            }

            // Construct using Frog.Header.newBuilder()
            public HeaderBuilder() {
                maybeForceBuilderInitialization();
            }

            public HeaderBuilder(
                    GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            public final void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getExtensionFieldBuilder();
                }
            }
            public static HeaderBuilder newInstance() {
                return create();
            }
            public static HeaderBuilder create() {
                return new HeaderBuilder();
            }

            public HeaderBuilder clear() {
                super.clear();
                userId_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                device_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                deviceId_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                osVersion_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                appVersion_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                model_ = "";
                bitField0_ = (bitField0_ & ~0x00000020);
                manufacturer_ = "";
                bitField0_ = (bitField0_ & ~0x00000040);
                operator_ = "";
                bitField0_ = (bitField0_ & ~0x00000080);
                phoneNumber_ = "";
                bitField0_ = (bitField0_ & ~0x00000100);
                screenSize_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000200);
                screenWidth_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000400);
                screenHeight_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000800);
                imei_ = "";
                bitField0_ = (bitField0_ & ~0x00001000);
                if (extensionBuilder_ == null) {
                    extension_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00002000);
                } else {
                    extensionBuilder_.clear();
                }
                return this;
            }

            public HeaderBuilder clone() {
                return create().mergeHeader(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return getHeaderDescriptor();
            }

            public Header getDefaultInstanceForType() {
                return Header.getDefaultInstance();
            }

            public Header build() {
                Header result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public Header buildPartial() {
                Header result = new Header(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.userId_ = userId_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.device_ = device_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.deviceId_ = deviceId_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.osVersion_ = osVersion_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.appVersion_ = appVersion_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.model_ = model_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.manufacturer_ = manufacturer_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.operator_ = operator_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.phoneNumber_ = phoneNumber_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.screenSize_ = screenSize_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.screenWidth_ = screenWidth_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.screenHeight_ = screenHeight_;
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00001000;
                }
                result.imei_ = imei_;
                if (extensionBuilder_ == null) {
                    if (((bitField0_ & 0x00002000) == 0x00002000)) {
                        extension_ = Collections.unmodifiableList(extension_);
                        bitField0_ = (bitField0_ & ~0x00002000);
                    }
                    result.extension_ = extension_;
                } else {
                    result.extension_ = extensionBuilder_.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public HeaderBuilder mergeFrom(Message other) {
                if (other instanceof Header) {
                    return mergeHeader((Header)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public HeaderBuilder mergeHeader(Header other) {
                if (other == Header.getDefaultInstance()) return this;
                if (other.hasUserId()) {
                    setUserId(other.getUserId());
                }
                if (other.hasDevice()) {
                    setDevice(other.getDevice());
                }
                if (other.hasDeviceId()) {
                    bitField0_ |= 0x00000004;
                    deviceId_ = other.deviceId_;
                    onChanged();
                }
                if (other.hasOsVersion()) {
                    bitField0_ |= 0x00000008;
                    osVersion_ = other.osVersion_;
                    onChanged();
                }
                if (other.hasAppVersion()) {
                    bitField0_ |= 0x00000010;
                    appVersion_ = other.appVersion_;
                    onChanged();
                }
                if (other.hasModel()) {
                    bitField0_ |= 0x00000020;
                    model_ = other.model_;
                    onChanged();
                }
                if (other.hasManufacturer()) {
                    bitField0_ |= 0x00000040;
                    manufacturer_ = other.manufacturer_;
                    onChanged();
                }
                if (other.hasOperator()) {
                    bitField0_ |= 0x00000080;
                    operator_ = other.operator_;
                    onChanged();
                }
                if (other.hasPhoneNumber()) {
                    bitField0_ |= 0x00000100;
                    phoneNumber_ = other.phoneNumber_;
                    onChanged();
                }
                if (other.hasScreenSize()) {
                    setScreenSize(other.getScreenSize());
                }
                if (other.hasScreenWidth()) {
                    setScreenWidth(other.getScreenWidth());
                }
                if (other.hasScreenHeight()) {
                    setScreenHeight(other.getScreenHeight());
                }
                if (other.hasImei()) {
                    bitField0_ |= 0x00001000;
                    imei_ = other.imei_;
                    onChanged();
                }
                if (extensionBuilder_ == null) {
                    if (!other.extension_.isEmpty()) {
                        if (extension_.isEmpty()) {
                            extension_ = other.extension_;
                            bitField0_ = (bitField0_ & ~0x00002000);
                        } else {
                            ensureExtensionIsMutable();
                            extension_.addAll(other.extension_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.extension_.isEmpty()) {
                        if (extensionBuilder_.isEmpty()) {
                            extensionBuilder_.dispose();
                            extensionBuilder_ = null;
                            extension_ = other.extension_;
                            bitField0_ = (bitField0_ & ~0x00002000);
                            extensionBuilder_ =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getExtensionFieldBuilder() : null;
                        } else {
                            extensionBuilder_.addAllMessages(other.extension_);
                        }
                    }
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                if (!hasUserId()) {

                    return false;
                }
                if (!hasDevice()) {

                    return false;
                }
                if (!hasDeviceId()) {

                    return false;
                }
                if (!hasOsVersion()) {

                    return false;
                }
                if (!hasAppVersion()) {

                    return false;
                }
                if (!hasModel()) {

                    return false;
                }
                if (!hasManufacturer()) {

                    return false;
                }
                if (!hasOperator()) {

                    return false;
                }
                if (!hasPhoneNumber()) {

                    return false;
                }
                if (!hasScreenSize()) {

                    return false;
                }
                if (!hasScreenWidth()) {

                    return false;
                }
                if (!hasScreenHeight()) {

                    return false;
                }
                if (!hasImei()) {

                    return false;
                }
                for (int i = 0; i < getExtensionCount(); i++) {
                    if (!getExtension(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            public HeaderBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Header parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Header) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeHeader(parsedMessage);
                    }
                }
                return this;
            }
            public int bitField0_;


            public long userId_ ;
            public boolean hasUserId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public HeaderBuilder setUserId(long value) {
                bitField0_ |= 0x00000001;
                userId_ = value;
                onChanged();
                return this;
            }
            public long getUserId() {
                return userId_;
            }
            public HeaderBuilder clearUserId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                userId_ = 0L;
                onChanged();
                return this;
            }


            public int device_ ;
            public boolean hasDevice() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public HeaderBuilder setDevice(int value) {
                bitField0_ |= 0x00000002;
                device_ = value;
                onChanged();
                return this;
            }
            public int getDevice() {
                return device_;
            }
            public HeaderBuilder clearDevice() {
                bitField0_ = (bitField0_ & ~0x00000002);
                device_ = 0;
                onChanged();
                return this;
            }


            public Object deviceId_ = "";
            public boolean hasDeviceId() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public HeaderBuilder setDeviceId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                deviceId_ = value;
                onChanged();
                return this;
            }
            public String getDeviceId() {
                return deviceId_ instanceof String ? (String) deviceId_ : ((ByteString) deviceId_).toStringUtf8();
            }
            public ByteString getDeviceIdBytes() {
                return deviceId_ instanceof String ? ByteString.copyFromUtf8((String) deviceId_) : (ByteString) deviceId_;
            }
            public HeaderBuilder setDeviceIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                deviceId_ = value;
                onChanged();
                return this;
            }
            public HeaderBuilder clearDeviceId() {
                bitField0_ = (bitField0_ & ~0x00000004);
                deviceId_ = "";
                onChanged();
                return this;
            }


            public Object osVersion_ = "";
            public boolean hasOsVersion() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public HeaderBuilder setOsVersion(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                osVersion_ = value;
                onChanged();
                return this;
            }
            public String getOsVersion() {
                return osVersion_ instanceof String ? (String) osVersion_ : ((ByteString) osVersion_).toStringUtf8();
            }
            public ByteString getOsVersionBytes() {
                return osVersion_ instanceof String ? ByteString.copyFromUtf8((String) osVersion_) : (ByteString) osVersion_;
            }
            public HeaderBuilder setOsVersionBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                osVersion_ = value;
                onChanged();
                return this;
            }
            public HeaderBuilder clearOsVersion() {
                bitField0_ = (bitField0_ & ~0x00000008);
                osVersion_ = "";
                onChanged();
                return this;
            }


            public Object appVersion_ = "";
            public boolean hasAppVersion() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            public HeaderBuilder setAppVersion(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                appVersion_ = value;
                onChanged();
                return this;
            }
            public String getAppVersion() {
                return appVersion_ instanceof String ? (String) appVersion_ : ((ByteString) appVersion_).toStringUtf8();
            }
            public ByteString getAppVersionBytes() {
                return appVersion_ instanceof String ? ByteString.copyFromUtf8((String) appVersion_) : (ByteString) appVersion_;
            }
            public HeaderBuilder setAppVersionBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                appVersion_ = value;
                onChanged();
                return this;
            }
            public HeaderBuilder clearAppVersion() {
                bitField0_ = (bitField0_ & ~0x00000010);
                appVersion_ = "";
                onChanged();
                return this;
            }


            public Object model_ = "";
            public boolean hasModel() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }
            public HeaderBuilder setModel(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                model_ = value;
                onChanged();
                return this;
            }
            public String getModel() {
                return model_ instanceof String ? (String) model_ : ((ByteString) model_).toStringUtf8();
            }
            public ByteString getModelBytes() {
                return model_ instanceof String ? ByteString.copyFromUtf8((String) model_) : (ByteString) model_;
            }
            public HeaderBuilder setModelBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                model_ = value;
                onChanged();
                return this;
            }
            public HeaderBuilder clearModel() {
                bitField0_ = (bitField0_ & ~0x00000020);
                model_ = "";
                onChanged();
                return this;
            }


            public Object manufacturer_ = "";
            public boolean hasManufacturer() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }
            public HeaderBuilder setManufacturer(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                manufacturer_ = value;
                onChanged();
                return this;
            }
            public String getManufacturer() {
                return manufacturer_ instanceof String ? (String) manufacturer_ : ((ByteString) manufacturer_).toStringUtf8();
            }
            public ByteString getManufacturerBytes() {
                return manufacturer_ instanceof String ? ByteString.copyFromUtf8((String) manufacturer_) : (ByteString) manufacturer_;
            }
            public HeaderBuilder setManufacturerBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                manufacturer_ = value;
                onChanged();
                return this;
            }
            public HeaderBuilder clearManufacturer() {
                bitField0_ = (bitField0_ & ~0x00000040);
                manufacturer_ = "";
                onChanged();
                return this;
            }


            public Object operator_ = "";
            public boolean hasOperator() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }
            public HeaderBuilder setOperator(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                operator_ = value;
                onChanged();
                return this;
            }
            public String getOperator() {
                return operator_ instanceof String ? (String) operator_ : ((ByteString) operator_).toStringUtf8();
            }
            public ByteString getOperatorBytes() {
                return operator_ instanceof String ? ByteString.copyFromUtf8((String) operator_) : (ByteString) operator_;
            }
            public HeaderBuilder setOperatorBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                operator_ = value;
                onChanged();
                return this;
            }
            public HeaderBuilder clearOperator() {
                bitField0_ = (bitField0_ & ~0x00000080);
                operator_ = "";
                onChanged();
                return this;
            }


            public Object phoneNumber_ = "";
            public boolean hasPhoneNumber() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }
            public HeaderBuilder setPhoneNumber(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                phoneNumber_ = value;
                onChanged();
                return this;
            }
            public String getPhoneNumber() {
                return phoneNumber_ instanceof String ? (String) phoneNumber_ : ((ByteString) phoneNumber_).toStringUtf8();
            }
            public ByteString getPhoneNumberBytes() {
                return phoneNumber_ instanceof String ? ByteString.copyFromUtf8((String) phoneNumber_) : (ByteString) phoneNumber_;
            }
            public HeaderBuilder setPhoneNumberBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                phoneNumber_ = value;
                onChanged();
                return this;
            }
            public HeaderBuilder clearPhoneNumber() {
                bitField0_ = (bitField0_ & ~0x00000100);
                phoneNumber_ = "";
                onChanged();
                return this;
            }


            public double screenSize_ ;
            public boolean hasScreenSize() {
                return ((bitField0_ & 0x00000200) == 0x00000200);
            }
            public HeaderBuilder setScreenSize(double value) {
                bitField0_ |= 0x00000200;
                screenSize_ = value;
                onChanged();
                return this;
            }
            public double getScreenSize() {
                return screenSize_;
            }
            public HeaderBuilder clearScreenSize() {
                bitField0_ = (bitField0_ & ~0x00000200);
                screenSize_ = 0D;
                onChanged();
                return this;
            }


            public double screenWidth_ ;
            public boolean hasScreenWidth() {
                return ((bitField0_ & 0x00000400) == 0x00000400);
            }
            public HeaderBuilder setScreenWidth(double value) {
                bitField0_ |= 0x00000400;
                screenWidth_ = value;
                onChanged();
                return this;
            }
            public double getScreenWidth() {
                return screenWidth_;
            }
            public HeaderBuilder clearScreenWidth() {
                bitField0_ = (bitField0_ & ~0x00000400);
                screenWidth_ = 0D;
                onChanged();
                return this;
            }


            public double screenHeight_ ;
            public boolean hasScreenHeight() {
                return ((bitField0_ & 0x00000800) == 0x00000800);
            }
            public HeaderBuilder setScreenHeight(double value) {
                bitField0_ |= 0x00000800;
                screenHeight_ = value;
                onChanged();
                return this;
            }
            public double getScreenHeight() {
                return screenHeight_;
            }
            public HeaderBuilder clearScreenHeight() {
                bitField0_ = (bitField0_ & ~0x00000800);
                screenHeight_ = 0D;
                onChanged();
                return this;
            }


            public Object imei_ = "";
            public boolean hasImei() {
                return ((bitField0_ & 0x00001000) == 0x00001000);
            }
            public HeaderBuilder setImei(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00001000;
                imei_ = value;
                onChanged();
                return this;
            }
            public String getImei() {
                return imei_ instanceof String ? (String) imei_ : ((ByteString) imei_).toStringUtf8();
            }
            public ByteString getImeiBytes() {
                return imei_ instanceof String ? ByteString.copyFromUtf8((String) imei_) : (ByteString) imei_;
            }
            public HeaderBuilder setImeiBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00001000;
                imei_ = value;
                onChanged();
                return this;
            }
            public HeaderBuilder clearImei() {
                bitField0_ = (bitField0_ & ~0x00001000);
                imei_ = "";
                onChanged();
                return this;
            }


            public List<KeyValue> extension_ =
                    Collections.emptyList();
            public final void ensureExtensionIsMutable() {
                if (!((bitField0_ & 0x00002000) == 0x00002000)) {
                    extension_ = new ArrayList<KeyValue>(extension_);
                    bitField0_ |= 0x00002000;
                }
            }

            public RepeatedFieldBuilder<
                    KeyValue, KeyValue.KeyValueBuilder, KeyValueOrBuilder> extensionBuilder_;

            public int getExtensionCount() {
                if (extensionBuilder_ == null) {
                    return extension_.size();
                } else {
                    return extensionBuilder_.getCount();
                }
            }
            public KeyValue getExtension(int index) {
                if (extensionBuilder_ == null) {
                    return extension_.get(index);
                } else {
                    return extensionBuilder_.getMessage(index);
                }
            }
            public HeaderBuilder addExtension(KeyValue value) {
                if (extensionBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureExtensionIsMutable();
                    extension_.add(value);
                    onChanged();
                } else {
                    extensionBuilder_.addMessage(value);
                }
                return this;
            }
            public List<KeyValue> getExtensionList() {
                if (extensionBuilder_ == null) {
                    return Collections.unmodifiableList(extension_);
                } else {
                    return extensionBuilder_.getMessageList();
                }
            }
            public HeaderBuilder setExtension(int index, KeyValue value) {
                if (extensionBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureExtensionIsMutable();
                    extension_.set(index, value);
                    onChanged();
                } else {
                    extensionBuilder_.setMessage(index, value);
                }
                return this;
            }
            public HeaderBuilder clearExtension() {
                if (extensionBuilder_ == null) {
                    extension_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00002000);
                    onChanged();
                } else {
                    extensionBuilder_.clear();
                }
                return this;
            }
            public KeyValue.KeyValueBuilder getExtensionBuilder(int index) {
                return getExtensionFieldBuilder().getBuilder(index);
            }
            public final RepeatedFieldBuilder<
                    KeyValue, KeyValue.KeyValueBuilder, KeyValueOrBuilder>
            getExtensionFieldBuilder() {
                if (extensionBuilder_ == null) {
                    extensionBuilder_ = new RepeatedFieldBuilder<
                            KeyValue, KeyValue.KeyValueBuilder, KeyValueOrBuilder>(
                            extension_,
                            ((bitField0_ & 0x00002000) == 0x00002000),
                            getParentForChildren(),
                            isClean());
                    extension_ = null;
                }
                return extensionBuilder_;
            }

        }

        static {
            defaultInstance = new Header(true);
            defaultInstance.initFields();
        }
    }

    public interface EntryOrBuilder extends MessageOrBuilder {

    }

    public static final class Entry extends GeneratedMessage implements EntryOrBuilder {
        private Entry(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private Entry(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final Entry defaultInstance;

        public static Entry getDefaultInstance() {
            return defaultInstance;
        }

        public Entry getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private Entry(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            bitField0_ |= 0x00000001;
                            productId_ = input.readInt32();
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            timestamp_ = input.readInt64();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            seqId_ = input.readInt64();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            url_ = input.readBytes();
                            break;
                        }
                        case 40: {
                            bitField0_ |= 0x00000010;
                            net_ = input.readInt32();
                            break;
                        }
                        case 50: {
                            if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                                keyValues_ = new ArrayList<KeyValue>();
                                mutable_bitField0_ |= 0x00000020;
                            }
                            keyValues_.add(input.readMessage(KeyValue.PARSER, extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                    keyValues_ = Collections.unmodifiableList(keyValues_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return getEntryDescriptor();
        }

        public GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return getEntryFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(
                            Entry.class,
                            EntryBuilder.class);
        }

        public static Parser<Entry> PARSER =
                new AbstractParser<Entry>() {
                    public Entry parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new Entry(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<Entry> getParserForType() {
            return PARSER;
        }

        private int bitField0_;

    
        public static final int PRODUCTID_FIELD_NUMBER = 1;
        private int productId_;
        public boolean hasProductId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public int getProductId() {
            return productId_;
        }

    
        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        private long timestamp_;
        public boolean hasTimestamp() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public long getTimestamp() {
            return timestamp_;
        }

    
        public static final int SEQID_FIELD_NUMBER = 3;
        private long seqId_;
        public boolean hasSeqId() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public long getSeqId() {
            return seqId_;
        }

    
        public static final int URL_FIELD_NUMBER = 4;
        private Object url_;
        public boolean hasUrl() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public String getUrl() {
            Object ref = url_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    url_ = s;
                }
                return s;
            }
        }
        public ByteString
        getUrlBytes() {
            Object ref = url_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                url_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

    
        public static final int NET_FIELD_NUMBER = 5;
        private int net_;
        public boolean hasNet() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public int getNet() {
            return net_;
        }

    
        public static final int KEYVALUES_FIELD_NUMBER = 6;
        private List<KeyValue> keyValues_;
        public List<KeyValue> getKeyValuesList() {
            return keyValues_;
        }
        public List<? extends KeyValueOrBuilder>
        getKeyValuesOrBuilderList() {
            return keyValues_;
        }
        public int getKeyValuesCount() {
            return keyValues_.size();
        }
        public KeyValue getKeyValues(int index) {
            return keyValues_.get(index);
        }
        public KeyValueOrBuilder getKeyValuesOrBuilder(
                int index) {
            return keyValues_.get(index);
        }

        private void initFields() {
            productId_ = 0;
            timestamp_ = 0L;
            seqId_ = 0L;
            url_ = "";
            net_ = 0;
            keyValues_ = Collections.emptyList();
        }
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasProductId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasTimestamp()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasSeqId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasUrl()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasNet()) {
                memoizedIsInitialized = 0;
                return false;
            }
            for (int i = 0; i < getKeyValuesCount(); i++) {
                if (!getKeyValues(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeInt32(1, productId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt64(2, timestamp_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt64(3, seqId_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getUrlBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeInt32(5, net_);
            }
            for (int i = 0; i < keyValues_.size(); i++) {
                output.writeMessage(6, keyValues_.get(i));
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeInt32Size(1, productId_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeInt64Size(2, timestamp_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeInt64Size(3, seqId_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(4, getUrlBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeInt32Size(5, net_);
            }
            for (int i = 0; i < keyValues_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(6, keyValues_.get(i));
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        public Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static Entry parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Entry parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Entry parseFrom(
                InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Entry parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Entry parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static Entry parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Entry parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Entry parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Entry parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Entry parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static EntryBuilder newBuilder() { return EntryBuilder.newInstance(); }
        public EntryBuilder newBuilderForType() { return newBuilder(); }
        public static EntryBuilder newBuilder(Entry prototype) {
            return newBuilder().mergeEntry(prototype);
        }
        public EntryBuilder toBuilder() { return newBuilder(this); }

        @Override
        public EntryBuilder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            EntryBuilder builder = new EntryBuilder(parent);
            return builder;
        }

        public static final class EntryBuilder extends GeneratedMessage.Builder<EntryBuilder>
                implements EntryOrBuilder {

            public GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return getEntryFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(
                                Entry.class,
                                EntryBuilder.class);
            }

            // Construct using Frog.Entry.newBuilder()
            public EntryBuilder() {
                maybeForceBuilderInitialization();
            }

            public EntryBuilder(
                    GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            public final void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getKeyValuesFieldBuilder();
                }
            }
            public static EntryBuilder newInstance() {
                return create();
            }
            public static EntryBuilder create() {
                return new EntryBuilder();
            }

            public EntryBuilder clear() {
                super.clear();
                productId_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                timestamp_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                seqId_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000004);
                url_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                net_ = 0;
                bitField0_ = (bitField0_ & ~0x00000010);
                if (keyValuesBuilder_ == null) {
                    keyValues_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000020);
                } else {
                    keyValuesBuilder_.clear();
                }
                return this;
            }

            public EntryBuilder clone() {
                return create().mergeEntry(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return getEntryDescriptor();
            }

            public Entry getDefaultInstanceForType() {
                return Entry.getDefaultInstance();
            }

            public Entry build() {
                Entry result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public Entry buildPartial() {
                Entry result = new Entry(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.productId_ = productId_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.timestamp_ = timestamp_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.seqId_ = seqId_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.url_ = url_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.net_ = net_;
                if (keyValuesBuilder_ == null) {
                    if (((bitField0_ & 0x00000020) == 0x00000020)) {
                        keyValues_ = Collections.unmodifiableList(keyValues_);
                        bitField0_ = (bitField0_ & ~0x00000020);
                    }
                    result.keyValues_ = keyValues_;
                } else {
                    result.keyValues_ = keyValuesBuilder_.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public EntryBuilder mergeFrom(Message other) {
                if (other instanceof Entry) {
                    return mergeEntry((Entry)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public EntryBuilder mergeEntry(Entry other) {
                if (other == Entry.getDefaultInstance()) return this;
                if (other.hasProductId()) {
                    setProductId(other.getProductId());
                }
                if (other.hasTimestamp()) {
                    setTimestamp(other.getTimestamp());
                }
                if (other.hasSeqId()) {
                    setSeqId(other.getSeqId());
                }
                if (other.hasUrl()) {
                    bitField0_ |= 0x00000008;
                    url_ = other.url_;
                    onChanged();
                }
                if (other.hasNet()) {
                    setNet(other.getNet());
                }
                if (keyValuesBuilder_ == null) {
                    if (!other.keyValues_.isEmpty()) {
                        if (keyValues_.isEmpty()) {
                            keyValues_ = other.keyValues_;
                            bitField0_ = (bitField0_ & ~0x00000020);
                        } else {
                            ensureKeyValuesIsMutable();
                            keyValues_.addAll(other.keyValues_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.keyValues_.isEmpty()) {
                        if (keyValuesBuilder_.isEmpty()) {
                            keyValuesBuilder_.dispose();
                            keyValuesBuilder_ = null;
                            keyValues_ = other.keyValues_;
                            bitField0_ = (bitField0_ & ~0x00000020);
                            keyValuesBuilder_ =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getKeyValuesFieldBuilder() : null;
                        } else {
                            keyValuesBuilder_.addAllMessages(other.keyValues_);
                        }
                    }
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                if (!hasProductId()) {

                    return false;
                }
                if (!hasTimestamp()) {

                    return false;
                }
                if (!hasSeqId()) {

                    return false;
                }
                if (!hasUrl()) {

                    return false;
                }
                if (!hasNet()) {

                    return false;
                }
                for (int i = 0; i < getKeyValuesCount(); i++) {
                    if (!getKeyValues(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            public EntryBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Entry parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Entry) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeEntry(parsedMessage);
                    }
                }
                return this;
            }
            public int bitField0_;


            public int productId_ ;
            public boolean hasProductId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public EntryBuilder setProductId(int value) {
                bitField0_ |= 0x00000001;
                productId_ = value;
                onChanged();
                return this;
            }
            public int getProductId() {
                return productId_;
            }
            public EntryBuilder clearProductId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                productId_ = 0;
                onChanged();
                return this;
            }


            public long timestamp_ ;
            public boolean hasTimestamp() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }
            public EntryBuilder setTimestamp(long value) {
                bitField0_ |= 0x00000002;
                timestamp_ = value;
                onChanged();
                return this;
            }
            public long getTimestamp() {
                return timestamp_;
            }
            public EntryBuilder clearTimestamp() {
                bitField0_ = (bitField0_ & ~0x00000002);
                timestamp_ = 0L;
                onChanged();
                return this;
            }


            public long seqId_ ;
            public boolean hasSeqId() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }
            public EntryBuilder setSeqId(long value) {
                bitField0_ |= 0x00000004;
                seqId_ = value;
                onChanged();
                return this;
            }
            public long getSeqId() {
                return seqId_;
            }
            public EntryBuilder clearSeqId() {
                bitField0_ = (bitField0_ & ~0x00000004);
                seqId_ = 0L;
                onChanged();
                return this;
            }


            public Object url_ = "";
            public boolean hasUrl() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }
            public EntryBuilder setUrl(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                url_ = value;
                onChanged();
                return this;
            }
            public String getUrl() {
                return url_ instanceof String ? (String) url_ : ((ByteString) url_).toStringUtf8();
            }
            public ByteString getUrlBytes() {
                return url_ instanceof String ? ByteString.copyFromUtf8((String) url_) : (ByteString) url_;
            }
            public EntryBuilder setUrlBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                url_ = value;
                onChanged();
                return this;
            }
            public EntryBuilder clearUrl() {
                bitField0_ = (bitField0_ & ~0x00000008);
                url_ = "";
                onChanged();
                return this;
            }


            public int net_ ;
            public boolean hasNet() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }
            public EntryBuilder setNet(int value) {
                bitField0_ |= 0x00000010;
                net_ = value;
                onChanged();
                return this;
            }
            public int getNet() {
                return net_;
            }
            public EntryBuilder clearNet() {
                bitField0_ = (bitField0_ & ~0x00000010);
                net_ = 0;
                onChanged();
                return this;
            }


            public List<KeyValue> keyValues_ =
                    Collections.emptyList();
            public final void ensureKeyValuesIsMutable() {
                if (!((bitField0_ & 0x00000020) == 0x00000020)) {
                    keyValues_ = new ArrayList<KeyValue>(keyValues_);
                    bitField0_ |= 0x00000020;
                }
            }

            public RepeatedFieldBuilder<
                    KeyValue, KeyValue.KeyValueBuilder, KeyValueOrBuilder> keyValuesBuilder_;

            public int getKeyValuesCount() {
                if (keyValuesBuilder_ == null) {
                    return keyValues_.size();
                } else {
                    return keyValuesBuilder_.getCount();
                }
            }
            public KeyValue getKeyValues(int index) {
                if (keyValuesBuilder_ == null) {
                    return keyValues_.get(index);
                } else {
                    return keyValuesBuilder_.getMessage(index);
                }
            }
            public EntryBuilder addKeyValues(KeyValue value) {
                if (keyValuesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureKeyValuesIsMutable();
                    keyValues_.add(value);
                    onChanged();
                } else {
                    keyValuesBuilder_.addMessage(value);
                }
                return this;
            }
            public List<KeyValue> getKeyValuesList() {
                if (keyValuesBuilder_ == null) {
                    return Collections.unmodifiableList(keyValues_);
                } else {
                    return keyValuesBuilder_.getMessageList();
                }
            }
            public EntryBuilder setKeyValues(int index, KeyValue value) {
                if (keyValuesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureKeyValuesIsMutable();
                    keyValues_.set(index, value);
                    onChanged();
                } else {
                    keyValuesBuilder_.setMessage(index, value);
                }
                return this;
            }
            public EntryBuilder clearKeyValues() {
                if (keyValuesBuilder_ == null) {
                    keyValues_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000020);
                    onChanged();
                } else {
                    keyValuesBuilder_.clear();
                }
                return this;
            }
            public KeyValue.KeyValueBuilder getKeyValuesBuilder(int index) {
                return getKeyValuesFieldBuilder().getBuilder(index);
            }
            public final RepeatedFieldBuilder<
                    KeyValue, KeyValue.KeyValueBuilder, KeyValueOrBuilder>
            getKeyValuesFieldBuilder() {
                if (keyValuesBuilder_ == null) {
                    keyValuesBuilder_ = new RepeatedFieldBuilder<
                            KeyValue, KeyValue.KeyValueBuilder, KeyValueOrBuilder>(
                            keyValues_,
                            ((bitField0_ & 0x00000020) == 0x00000020),
                            getParentForChildren(),
                            isClean());
                    keyValues_ = null;
                }
                return keyValuesBuilder_;
            }

        }

        static {
            defaultInstance = new Entry(true);
            defaultInstance.initFields();
        }
    }

    public static final class PostData extends GeneratedMessage implements MessageOrBuilder {
        private PostData(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private PostData(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final PostData defaultInstance;

        public static PostData getDefaultInstance() {
            return defaultInstance;
        }

        public PostData getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private PostData(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            Header.HeaderBuilder subBuilder = null;
                            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                subBuilder = head_.toBuilder();
                            }
                            head_ = input.readMessage(Header.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeHeader(head_);
                                head_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 18: {
                            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                                entries_ = new ArrayList<Entry>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            entries_.add(input.readMessage(Entry.PARSER, extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                    entries_ = Collections.unmodifiableList(entries_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return getPostDataDescriptor();
        }

        public GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return getPostDataFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(
                            PostData.class,
                            PostDataBuilder.class);
        }

        public static Parser<PostData> PARSER =
                new AbstractParser<PostData>() {
                    public PostData parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new PostData(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<PostData> getParserForType() {
            return PARSER;
        }

        private int bitField0_;

    
        public static final int HEAD_FIELD_NUMBER = 1;
        private Header head_;
        public boolean hasHead() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public Header getHead() {
            return head_;
        }
        public HeaderOrBuilder getHeadOrBuilder() {
            return head_;
        }

    
        public static final int ENTRIES_FIELD_NUMBER = 2;
        private List<Entry> entries_;
        public List<Entry> getEntriesList() {
            return entries_;
        }
        public List<? extends EntryOrBuilder>
        getEntriesOrBuilderList() {
            return entries_;
        }
        public int getEntriesCount() {
            return entries_.size();
        }
        public Entry getEntries(int index) {
            return entries_.get(index);
        }
        public EntryOrBuilder getEntriesOrBuilder(
                int index) {
            return entries_.get(index);
        }

        private void initFields() {
            head_ = Header.getDefaultInstance();
            entries_ = Collections.emptyList();
        }
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasHead()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!getHead().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
            for (int i = 0; i < getEntriesCount(); i++) {
                if (!getEntries(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeMessage(1, head_);
            }
            for (int i = 0; i < entries_.size(); i++) {
                output.writeMessage(2, entries_.get(i));
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeMessageSize(1, head_);
            }
            for (int i = 0; i < entries_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(2, entries_.get(i));
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        @Override
        public Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static PostData parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PostData parseFrom(
                byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static PostData parseFrom(
                InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static PostData parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static PostData parseFrom(
                CodedInputStream input)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input);
        }

        public static PostData parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PostData parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static PostData parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static PostData parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static PostData parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static PostDataBuilder newBuilder() { return PostDataBuilder.newInstance(); }
        public PostDataBuilder newBuilderForType() { return newBuilder(); }
        public static PostDataBuilder newBuilder(PostData prototype) {
            return newBuilder().mergePostData(prototype);
        }
        public PostDataBuilder toBuilder() { return newBuilder(this); }

        @Override
        public PostDataBuilder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            PostDataBuilder builder = new PostDataBuilder(parent);
            return builder;
        }

        public static final class PostDataBuilder extends GeneratedMessage.Builder<PostDataBuilder>
                implements MessageOrBuilder {

            public GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return getPostDataFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(
                                PostData.class,
                                PostDataBuilder.class);
            }

            // Construct using Frog.PostData.newBuilder()
            public PostDataBuilder() {
                maybeForceBuilderInitialization();
            }

            public PostDataBuilder(
                    GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            public final void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getHeadFieldBuilder();
                    getEntriesFieldBuilder();
                }
            }
            public static PostDataBuilder newInstance() {
                return create();
            }
            public static PostDataBuilder create() {
                return new PostDataBuilder();
            }

            public PostDataBuilder clear() {
                super.clear();
                if (headBuilder_ == null) {
                    head_ = Header.getDefaultInstance();
                } else {
                    headBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                if (entriesBuilder_ == null) {
                    entries_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    entriesBuilder_.clear();
                }
                return this;
            }

            public PostDataBuilder clone() {
                return create().mergePostData(buildPartial());
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return getPostDataDescriptor();
            }

            public PostData getDefaultInstanceForType() {
                return PostData.getDefaultInstance();
            }

            public PostData build() {
                PostData result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public PostData buildPartial() {
                PostData result = new PostData(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                if (headBuilder_ == null) {
                    result.head_ = head_;
                } else {
                    result.head_ = headBuilder_.build();
                }
                if (entriesBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) == 0x00000002)) {
                        entries_ = Collections.unmodifiableList(entries_);
                        bitField0_ = (bitField0_ & ~0x00000002);
                    }
                    result.entries_ = entries_;
                } else {
                    result.entries_ = entriesBuilder_.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public PostDataBuilder mergeFrom(Message other) {
                if (other instanceof PostData) {
                    return mergePostData((PostData)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public PostDataBuilder mergePostData(PostData other) {
                if (other == PostData.getDefaultInstance()) return this;
                if (other.hasHead()) {
                    mergeHead(other.getHead());
                }
                if (entriesBuilder_ == null) {
                    if (!other.entries_.isEmpty()) {
                        if (entries_.isEmpty()) {
                            entries_ = other.entries_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                        } else {
                            ensureEntriesIsMutable();
                            entries_.addAll(other.entries_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.entries_.isEmpty()) {
                        if (entriesBuilder_.isEmpty()) {
                            entriesBuilder_.dispose();
                            entriesBuilder_ = null;
                            entries_ = other.entries_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                            entriesBuilder_ =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getEntriesFieldBuilder() : null;
                        } else {
                            entriesBuilder_.addAllMessages(other.entries_);
                        }
                    }
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                if (!hasHead()) {

                    return false;
                }
                if (!getHead().isInitialized()) {

                    return false;
                }
                for (int i = 0; i < getEntriesCount(); i++) {
                    if (!getEntries(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            public PostDataBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                PostData parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PostData) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergePostData(parsedMessage);
                    }
                }
                return this;
            }
            public int bitField0_;


            public Header head_ = Header.getDefaultInstance();
            public SingleFieldBuilder<
                    Header, Header.HeaderBuilder, HeaderOrBuilder> headBuilder_;
            public boolean hasHead() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }
            public Header getHead() {
                if (headBuilder_ == null) {
                    return head_;
                } else {
                    return headBuilder_.getMessage();
                }
            }
            public PostDataBuilder setHead(Header value) {
                if (headBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    head_ = value;
                    onChanged();
                } else {
                    headBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }
            public PostDataBuilder clearHead() {
                if (headBuilder_ == null) {
                    head_ = Header.getDefaultInstance();
                    onChanged();
                } else {
                    headBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                return this;
            }
            public Header.HeaderBuilder getHeadBuilder() {
                bitField0_ |= 0x00000001;
                onChanged();
                return getHeadFieldBuilder().getBuilder();
            }
            public PostDataBuilder mergeHead(Header value) {
                if (headBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) == 0x00000001) &&
                            head_ != Header.getDefaultInstance()) {
                        head_ =
                                Header.newBuilder(head_).mergeHeader(value).buildPartial();
                    } else {
                        head_ = value;
                    }
                    onChanged();
                } else {
                    headBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000001;
                return this;
            }
            public final SingleFieldBuilder<
                    Header, Header.HeaderBuilder, HeaderOrBuilder>
            getHeadFieldBuilder() {
                if (headBuilder_ == null) {
                    headBuilder_ = new SingleFieldBuilder<
                            Header, Header.HeaderBuilder, HeaderOrBuilder>(
                            head_,
                            getParentForChildren(),
                            isClean());
                    head_ = null;
                }
                return headBuilder_;
            }


            public List<Entry> entries_ =
                    Collections.emptyList();
            public final void ensureEntriesIsMutable() {
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    entries_ = new ArrayList<Entry>(entries_);
                    bitField0_ |= 0x00000002;
                }
            }

            public RepeatedFieldBuilder<
                    Entry, Entry.EntryBuilder, EntryOrBuilder> entriesBuilder_;

            public int getEntriesCount() {
                if (entriesBuilder_ == null) {
                    return entries_.size();
                } else {
                    return entriesBuilder_.getCount();
                }
            }
            public Entry getEntries(int index) {
                if (entriesBuilder_ == null) {
                    return entries_.get(index);
                } else {
                    return entriesBuilder_.getMessage(index);
                }
            }
            public PostDataBuilder addEntries(Entry value) {
                if (entriesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureEntriesIsMutable();
                    entries_.add(value);
                    onChanged();
                } else {
                    entriesBuilder_.addMessage(value);
                }
                return this;
            }
            public List<Entry> getEntriesList() {
                if (entriesBuilder_ == null) {
                    return Collections.unmodifiableList(entries_);
                } else {
                    return entriesBuilder_.getMessageList();
                }
            }
            public PostDataBuilder setEntries(int index, Entry value) {
                if (entriesBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureEntriesIsMutable();
                    entries_.set(index, value);
                    onChanged();
                } else {
                    entriesBuilder_.setMessage(index, value);
                }
                return this;
            }
            public PostDataBuilder clearEntries() {
                if (entriesBuilder_ == null) {
                    entries_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                    onChanged();
                } else {
                    entriesBuilder_.clear();
                }
                return this;
            }
            public Entry.EntryBuilder getEntriesBuilder(int index) {
                return getEntriesFieldBuilder().getBuilder(index);
            }
            public final RepeatedFieldBuilder<
                    Entry, Entry.EntryBuilder, EntryOrBuilder>
            getEntriesFieldBuilder() {
                if (entriesBuilder_ == null) {
                    entriesBuilder_ = new RepeatedFieldBuilder<
                            Entry, Entry.EntryBuilder, EntryOrBuilder>(
                            entries_,
                            ((bitField0_ & 0x00000002) == 0x00000002),
                            getParentForChildren(),
                            isClean());
                    entries_ = null;
                }
                return entriesBuilder_;
            }

        }

        static {
            defaultInstance = new PostData(true);
            defaultInstance.initFields();
        }
    }

    public static Descriptors.Descriptor keyValueDescriptor;
    public static Descriptors.Descriptor
    getKeyValueDescriptor() {
        return keyValueDescriptor;
    }
    public static Descriptors.Descriptor setKeyValueDescriptor(Descriptors.Descriptor descriptor) {
        keyValueDescriptor = descriptor;
        return descriptor;
    }
    public static GeneratedMessage.FieldAccessorTable keyValueFieldAccessorTable;
    public static GeneratedMessage.FieldAccessorTable
    getKeyValueFieldAccessorTable() {
        return keyValueFieldAccessorTable;
    }
    public static GeneratedMessage.FieldAccessorTable setKeyValueFieldAccessorTable(
            GeneratedMessage.FieldAccessorTable table) {
        keyValueFieldAccessorTable = table;
        return table;
    }

    public static Descriptors.Descriptor headerDescriptor;
    public static Descriptors.Descriptor
    getHeaderDescriptor() {
        return headerDescriptor;
    }
    public static Descriptors.Descriptor setHeaderDescriptor(Descriptors.Descriptor descriptor) {
        headerDescriptor = descriptor;
        return descriptor;
    }
    public static GeneratedMessage.FieldAccessorTable headerFieldAccessorTable;
    public static GeneratedMessage.FieldAccessorTable
    getHeaderFieldAccessorTable() {
        return headerFieldAccessorTable;
    }
    public static GeneratedMessage.FieldAccessorTable setHeaderFieldAccessorTable(
            GeneratedMessage.FieldAccessorTable table) {
        headerFieldAccessorTable = table;
        return table;
    }

    public static Descriptors.Descriptor entryDescriptor;
    public static Descriptors.Descriptor
    getEntryDescriptor() {
        return entryDescriptor;
    }
    public static Descriptors.Descriptor setEntryDescriptor(Descriptors.Descriptor descriptor) {
        entryDescriptor = descriptor;
        return descriptor;
    }
    public static GeneratedMessage.FieldAccessorTable entryFieldAccessorTable;
    public static GeneratedMessage.FieldAccessorTable
    getEntryFieldAccessorTable() {
        return entryFieldAccessorTable;
    }
    public static GeneratedMessage.FieldAccessorTable setEntryFieldAccessorTable(
            GeneratedMessage.FieldAccessorTable table) {
        entryFieldAccessorTable = table;
        return table;
    }

    public static Descriptors.Descriptor postDataDescriptor;
    public static Descriptors.Descriptor
    getPostDataDescriptor() {
        return postDataDescriptor;
    }
    public static Descriptors.Descriptor setPostDataDescriptor(Descriptors.Descriptor descriptor) {
        postDataDescriptor = descriptor;
        return descriptor;
    }
    public static GeneratedMessage.FieldAccessorTable postDataFieldAccessorTable;
    public static GeneratedMessage.FieldAccessorTable
    getPostDataFieldAccessorTable() {
        return postDataFieldAccessorTable;
    }
    public static GeneratedMessage.FieldAccessorTable setPostDataFieldAccessorTable(
            GeneratedMessage.FieldAccessorTable table) {
        postDataFieldAccessorTable = table;
        return table;
    }

    public static Descriptors.FileDescriptor fileDescriptor;
    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }
    public static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor descriptor) {
        fileDescriptor = descriptor;
        return descriptor;
    }
    static{
        String[] descriptorData = new String[]{
                "\n\nfrog.proto\u0012\u001acom.fenbi.frog.v2.protobuf\"&\n\bKeyValue\u0012\u000b\n\u0003key\u0018\u0001 \u0002(\t\u0012\r\n\u0005value\u0018\u0002 \u0002(\t\"\u00b3\u0002\n\u0006Header\u0012\u000e\n\u0006userId\u0018\u0001 \u0002(\u0003\u0012\u000e\n\u0006device\u0018\u0002 \u0002(\u0005\u0012\u0010\n\bdeviceId\u0018\u0003 \u0002(\t\u0012\u0011\n\tosVersion\u0018\u0004 \u0002(\t\u0012\u0012\n\nappVersion\u0018\u0005 \u0002(\t\u0012\r\n\u0005model\u0018\u0006 \u0002(\t\u0012\u0014\n\fmanufacturer\u0018\u0007 \u0002(\t\u0012\u0010\n\boperator\u0018\b \u0002(\t\u0012\u0013\n\u000bphoneNumber\u0018\t \u0002(\t\u0012\u0012\n\nscreenSize\u0018\n \u0002(\u0001\u0012\u0013\n\u000bscreenWidth\u0018\u000b \u0002(\u0001\u0012\u0014\n\fscreenHeight\u0018\f \u0002(\u0001\u0012\f\n\u0004imei\u0018\r \u0002(\t\u00127\n\textension\u0018\u000e \u0003(\u000b2$.com.fenbi.frog.v2.protobuf.KeyValue\"\u008f\u0001\n\u0005Entry",
                "\u0012\u0011\n\tproductId\u0018\u0001 \u0002(\u0005\u0012\u0011\n\ttimestamp\u0018\u0002 \u0002(\u0003\u0012\r\n\u0005seqId\u0018\u0003 \u0002(\u0003\u0012\u000b\n\u0003url\u0018\u0004 \u0002(\t\u0012\u000b\n\u0003net\u0018\u0005 \u0002(\u0005\u00127\n\tkeyValues\u0018\u0006 \u0003(\u000b2$.com.fenbi.frog.v2.protobuf.KeyValue\"p\n\bPostData\u00120\n\u0004head\u0018\u0001 \u0002(\u000b2\".com.fenbi.frog.v2.protobuf.Header\u00122\n\u0007entries\u0018\u0002 \u0003(\u000b2!.com.fenbi.frog.v2.protobuf.EntryB\u0006B\u0004Frog"
        };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(
                    Descriptors.FileDescriptor root) {
                setFileDescriptor(root);
                setKeyValueDescriptor(getFileDescriptor().getMessageTypes().get(0));
                setKeyValueFieldAccessorTable(new
                        GeneratedMessage.FieldAccessorTable(
                        getKeyValueDescriptor(),
                        new java.lang.String[]{ "Key", "Value", }));
                setHeaderDescriptor(getFileDescriptor().getMessageTypes().get(1));
                setHeaderFieldAccessorTable(new
                        GeneratedMessage.FieldAccessorTable(
                        getHeaderDescriptor(),
                        new java.lang.String[]{ "UserId", "Device", "DeviceId", "OsVersion", "AppVersion", "Model", "Manufacturer", "Operator", "PhoneNumber", "ScreenSize", "ScreenWidth", "ScreenHeight", "Imei", "Extension", }));
                setEntryDescriptor(getFileDescriptor().getMessageTypes().get(2));
                setEntryFieldAccessorTable(new
                        GeneratedMessage.FieldAccessorTable(
                        getEntryDescriptor(),
                        new java.lang.String[]{ "ProductId", "Timestamp", "SeqId", "Url", "Net", "KeyValues", }));
                setPostDataDescriptor(getFileDescriptor().getMessageTypes().get(3));
                setPostDataFieldAccessorTable(new
                        GeneratedMessage.FieldAccessorTable(
                        getPostDataDescriptor(),
                        new java.lang.String[]{ "Head", "Entries", }));
                return null;
            }
        };
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                        }, assigner);
    }
}
