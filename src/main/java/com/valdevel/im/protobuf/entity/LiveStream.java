package com.valdevel.im.protobuf.entity;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class LiveStream {
    private static final Descriptors.Descriptor internal_static_LiveStreamMsg_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_LiveStreamMsg_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {

        String[] descriptorData = {"\n\u0010liveStream.proto\"b\n\rLiveStreamMsg\u0012\f\n\u0004guid\u0018\u0001 \u0001(\t\u0012\u000f\n\u0007version\u0018\u0002 \u0001(\u0005\u0012\u0010\n\bfromGuid\u0018\u0003 \u0001(\t\u0012\u0012\n\ntargetGuid\u0018\u0004 \u0001(\t\u0012\f\n\u0004data\u0018\u0005 \u0001(\fB+\n\u001dcom.zhizhu.im.protobuf.entityB\nLiveStreamb\u0006proto3"};

        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                descriptor = root;
                return null;
            }
        };

        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{
                }, assigner);

        internal_static_LiveStreamMsg_descriptor = getDescriptor().getMessageTypes().get(0);

        String[] fields = {"Guid", "Version", "FromGuid", "TargetGuid", "Data",};

        internal_static_LiveStreamMsg_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_LiveStreamMsg_descriptor, fields);
    }

    private LiveStream() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface LiveStreamMsgOrBuilder extends MessageOrBuilder {
        String getGuid();

        ByteString getGuidBytes();

        int getVersion();

        String getFromGuid();

        ByteString getFromGuidBytes();

        String getTargetGuid();

        ByteString getTargetGuidBytes();

        ByteString getData();
    }

    public static final class LiveStreamMsg extends GeneratedMessageV3 implements LiveStreamMsgOrBuilder {
        public static final int GUID_FIELD_NUMBER = 1;
        public static final int VERSION_FIELD_NUMBER = 2;
        public static final int FROMGUID_FIELD_NUMBER = 3;
        public static final int TARGETGUID_FIELD_NUMBER = 4;
        public static final int DATA_FIELD_NUMBER = 5;
        private static final long serialVersionUID = 0L;
        private static final LiveStreamMsg DEFAULT_INSTANCE = new LiveStreamMsg();
        private static final Parser<LiveStreamMsg> PARSER = new AbstractParser<LiveStreamMsg>() {
            public LiveStream.LiveStreamMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new LiveStream.LiveStreamMsg(input, extensionRegistry);
            }
        };
        private volatile Object guid_;
        private int version_;
        private volatile Object fromGuid_;
        private volatile Object targetGuid_;
        private ByteString data_;
        private byte memoizedIsInitialized = -1;

        private LiveStreamMsg(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private LiveStreamMsg() {
            this.guid_ = "";
            this.version_ = 0;
            this.fromGuid_ = "";
            this.targetGuid_ = "";
            this.data_ = ByteString.EMPTY;
        }

        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private LiveStreamMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            boolean done = false;

            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.guid_ = input.readStringRequireUtf8();
                            break;
                        case 16:
                            this.version_ = input.readInt32();
                            break;
                        case 26:
                            this.fromGuid_ = input.readStringRequireUtf8();
                            break;
                        case 34:
                            this.targetGuid_ = input.readStringRequireUtf8();
                            break;
                        case 42:
                            this.data_ = input.readBytes();
                            break;
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                this.makeExtensionsImmutable();
            }

        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LiveStream.internal_static_LiveStreamMsg_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return LiveStream.internal_static_LiveStreamMsg_fieldAccessorTable.ensureFieldAccessorsInitialized(LiveStream.LiveStreamMsg.class, LiveStream.LiveStreamMsg.Builder.class);
        }

        public String getGuid() {
            Object ref = this.guid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bytes = (ByteString) ref;
                String s = bytes.toStringUtf8();
                this.guid_ = s;
                return s;
            }
        }

        public ByteString getGuidBytes() {
            Object ref = this.guid_;
            if (ref instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) ref);
                this.guid_ = bytes;
                return bytes;
            } else {
                return (ByteString) ref;
            }
        }

        public int getVersion() {
            return this.version_;
        }

        public String getFromGuid() {
            Object ref = this.fromGuid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bytes = (ByteString) ref;
                String s = bytes.toStringUtf8();
                this.fromGuid_ = s;
                return s;
            }
        }

        public ByteString getFromGuidBytes() {
            Object ref = this.fromGuid_;
            if (ref instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) ref);
                this.fromGuid_ = bytes;
                return bytes;
            } else {
                return (ByteString) ref;
            }
        }

        public String getTargetGuid() {
            Object ref = this.targetGuid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bytes = (ByteString) ref;
                String s = bytes.toStringUtf8();
                this.targetGuid_ = s;
                return s;
            }
        }

        public ByteString getTargetGuidBytes() {
            Object ref = this.targetGuid_;
            if (ref instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) ref);
                this.targetGuid_ = bytes;
                return bytes;
            } else {
                return (ByteString) ref;
            }
        }

        public ByteString getData() {
            return this.data_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.getGuidBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, GUID_FIELD_NUMBER, this.guid_);
            }

            if (this.version_ != 0) {
                output.writeInt32(VERSION_FIELD_NUMBER, this.version_);
            }

            if (!this.getFromGuidBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, FROMGUID_FIELD_NUMBER, this.fromGuid_);
            }

            if (!this.getTargetGuidBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, TARGETGUID_FIELD_NUMBER, this.targetGuid_);
            }

            if (!this.data_.isEmpty()) {
                output.writeBytes(DATA_FIELD_NUMBER, this.data_);
            }

        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!this.getGuidBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(GUID_FIELD_NUMBER, this.guid_);
                }

                if (this.version_ != 0) {
                    size += CodedOutputStream.computeInt32Size(VERSION_FIELD_NUMBER, this.version_);
                }

                if (!this.getFromGuidBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(FROMGUID_FIELD_NUMBER, this.fromGuid_);
                }

                if (!this.getTargetGuidBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(TARGETGUID_FIELD_NUMBER, this.targetGuid_);
                }

                if (!this.data_.isEmpty()) {
                    size += CodedOutputStream.computeBytesSize(DATA_FIELD_NUMBER, this.data_);
                }

                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof LiveStream.LiveStreamMsg)) {
                return super.equals(obj);
            } else {
                LiveStream.LiveStreamMsg other = (LiveStream.LiveStreamMsg) obj;
                boolean result = true;
                result = result && this.getGuid().equals(other.getGuid());
                result = result && this.getVersion() == other.getVersion();
                result = result && this.getFromGuid().equals(other.getFromGuid());
                result = result && this.getTargetGuid().equals(other.getTargetGuid());
                result = result && this.getData().equals(other.getData());
                return result;
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 19;
                hash = 41 * hash + getDescriptorForType().hashCode();
                hash = 37 * hash + GUID_FIELD_NUMBER;
                hash = 53 * hash + this.getGuid().hashCode();
                hash = 37 * hash + VERSION_FIELD_NUMBER;
                hash = 53 * hash + this.getVersion();
                hash = 37 * hash + FROMGUID_FIELD_NUMBER;
                hash = 53 * hash + this.getFromGuid().hashCode();
                hash = 37 * hash + TARGETGUID_FIELD_NUMBER;
                hash = 53 * hash + this.getTargetGuid().hashCode();
                hash = 37 * hash + DATA_FIELD_NUMBER;
                hash = 53 * hash + this.getData().hashCode();
                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static LiveStream.LiveStreamMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LiveStream.LiveStreamMsg parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LiveStream.LiveStreamMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LiveStream.LiveStreamMsg parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LiveStream.LiveStreamMsg parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static LiveStream.LiveStreamMsg parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static LiveStream.LiveStreamMsg parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static LiveStream.LiveStreamMsg parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static LiveStream.LiveStreamMsg parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static LiveStream.LiveStreamMsg parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public LiveStream.LiveStreamMsg.Builder newBuilderForType() {
            return newBuilder();
        }

        public static LiveStream.LiveStreamMsg.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static LiveStream.LiveStreamMsg.Builder newBuilder(LiveStream.LiveStreamMsg prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public LiveStream.LiveStreamMsg.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new LiveStream.LiveStreamMsg.Builder() : (new LiveStream.LiveStreamMsg.Builder()).mergeFrom(this);
        }

        protected LiveStream.LiveStreamMsg.Builder newBuilderForType(BuilderParent parent) {
            return new LiveStream.LiveStreamMsg.Builder(parent);
        }

        public static LiveStream.LiveStreamMsg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LiveStream.LiveStreamMsg> parser() {
            return PARSER;
        }

        public Parser<LiveStream.LiveStreamMsg> getParserForType() {
            return PARSER;
        }

        public LiveStream.LiveStreamMsg getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<LiveStream.LiveStreamMsg.Builder> implements LiveStream.LiveStreamMsgOrBuilder {
            private Object guid_ = "";
            private int version_;
            private Object fromGuid_ = "";
            private Object targetGuid_ = "";
            private ByteString data_;

            public static final Descriptors.Descriptor getDescriptor() {
                return LiveStream.internal_static_LiveStreamMsg_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return LiveStream.internal_static_LiveStreamMsg_fieldAccessorTable.ensureFieldAccessorsInitialized(LiveStream.LiveStreamMsg.class, Builder.class);
            }

            private Builder() {
                this.data_ = ByteString.EMPTY;
                this.maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.data_ = ByteString.EMPTY;
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (LiveStream.LiveStreamMsg.alwaysUseFieldBuilders) {
                }

            }

            public LiveStream.LiveStreamMsg.Builder clear() {
                super.clear();
                this.guid_ = "";
                this.version_ = 0;
                this.fromGuid_ = "";
                this.targetGuid_ = "";
                this.data_ = ByteString.EMPTY;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return LiveStream.internal_static_LiveStreamMsg_descriptor;
            }

            public LiveStream.LiveStreamMsg getDefaultInstanceForType() {
                return LiveStream.LiveStreamMsg.getDefaultInstance();
            }

            public LiveStream.LiveStreamMsg build() {
                LiveStream.LiveStreamMsg result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public LiveStream.LiveStreamMsg buildPartial() {
                LiveStream.LiveStreamMsg result = new LiveStream.LiveStreamMsg(this);
                result.guid_ = this.guid_;
                result.version_ = this.version_;
                result.fromGuid_ = this.fromGuid_;
                result.targetGuid_ = this.targetGuid_;
                result.data_ = this.data_;
                this.onBuilt();
                return result;
            }

            public LiveStream.LiveStreamMsg.Builder clone() {
                return super.clone();
            }

            public LiveStream.LiveStreamMsg.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public LiveStream.LiveStreamMsg.Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public LiveStream.LiveStreamMsg.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public LiveStream.LiveStreamMsg.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public LiveStream.LiveStreamMsg.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public LiveStream.LiveStreamMsg.Builder mergeFrom(Message other) {
                if (other instanceof LiveStream.LiveStreamMsg) {
                    return this.mergeFrom((LiveStream.LiveStreamMsg) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public LiveStream.LiveStreamMsg.Builder mergeFrom(LiveStream.LiveStreamMsg other) {
                if (other == LiveStream.LiveStreamMsg.getDefaultInstance()) {
                    return this;
                } else {
                    if (!other.getGuid().isEmpty()) {
                        this.guid_ = other.guid_;
                        this.onChanged();
                    }

                    if (other.getVersion() != 0) {
                        this.setVersion(other.getVersion());
                    }

                    if (!other.getFromGuid().isEmpty()) {
                        this.fromGuid_ = other.fromGuid_;
                        this.onChanged();
                    }

                    if (!other.getTargetGuid().isEmpty()) {
                        this.targetGuid_ = other.targetGuid_;
                        this.onChanged();
                    }

                    if (other.getData() != ByteString.EMPTY) {
                        this.setData(other.getData());
                    }

                    this.onChanged();
                    return this;
                }
            }

            public LiveStream.LiveStreamMsg.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                LiveStream.LiveStreamMsg parsedMessage = null;

                try {
                    parsedMessage = LiveStream.LiveStreamMsg.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LiveStream.LiveStreamMsg) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public String getGuid() {
                Object ref = this.guid_;
                if (!(ref instanceof String)) {
                    ByteString bytes = (ByteString) ref;
                    String s = bytes.toStringUtf8();
                    this.guid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getGuidBytes() {
                Object ref = this.guid_;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) ref);
                    this.guid_ = bytes;
                    return bytes;
                } else {
                    return (ByteString) ref;
                }
            }

            public LiveStream.LiveStreamMsg.Builder setGuid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.guid_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public LiveStream.LiveStreamMsg.Builder clearGuid() {
                this.guid_ = LiveStream.LiveStreamMsg.getDefaultInstance().getGuid();
                this.onChanged();
                return this;
            }

            public LiveStream.LiveStreamMsg.Builder setGuidBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    checkByteStringIsUtf8(value);
                    this.guid_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public int getVersion() {
                return this.version_;
            }

            public LiveStream.LiveStreamMsg.Builder setVersion(int value) {
                this.version_ = value;
                this.onChanged();
                return this;
            }

            public LiveStream.LiveStreamMsg.Builder clearVersion() {
                this.version_ = 0;
                this.onChanged();
                return this;
            }

            public String getFromGuid() {
                Object ref = this.fromGuid_;
                if (!(ref instanceof String)) {
                    ByteString bytes = (ByteString) ref;
                    String s = bytes.toStringUtf8();
                    this.fromGuid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getFromGuidBytes() {
                Object ref = this.fromGuid_;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) ref);
                    this.fromGuid_ = bytes;
                    return bytes;
                } else {
                    return (ByteString) ref;
                }
            }

            public LiveStream.LiveStreamMsg.Builder setFromGuid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.fromGuid_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public LiveStream.LiveStreamMsg.Builder clearFromGuid() {
                this.fromGuid_ = LiveStream.LiveStreamMsg.getDefaultInstance().getFromGuid();
                this.onChanged();
                return this;
            }

            public LiveStream.LiveStreamMsg.Builder setFromGuidBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    checkByteStringIsUtf8(value);
                    this.fromGuid_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getTargetGuid() {
                Object ref = this.targetGuid_;
                if (!(ref instanceof String)) {
                    ByteString bytes = (ByteString) ref;
                    String s = bytes.toStringUtf8();
                    this.targetGuid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getTargetGuidBytes() {
                Object ref = this.targetGuid_;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) ref);
                    this.targetGuid_ = bytes;
                    return bytes;
                } else {
                    return (ByteString) ref;
                }
            }

            public LiveStream.LiveStreamMsg.Builder setTargetGuid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.targetGuid_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public LiveStream.LiveStreamMsg.Builder clearTargetGuid() {
                this.targetGuid_ = LiveStream.LiveStreamMsg.getDefaultInstance().getTargetGuid();
                this.onChanged();
                return this;
            }

            public LiveStream.LiveStreamMsg.Builder setTargetGuidBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    checkByteStringIsUtf8(value);
                    this.targetGuid_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public ByteString getData() {
                return this.data_;
            }

            public LiveStream.LiveStreamMsg.Builder setData(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.data_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public LiveStream.LiveStreamMsg.Builder clearData() {
                this.data_ = LiveStream.LiveStreamMsg.getDefaultInstance().getData();
                this.onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public final LiveStream.LiveStreamMsg.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            public final LiveStream.LiveStreamMsg.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }
        }
    }
}
