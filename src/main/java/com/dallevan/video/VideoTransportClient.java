package com.dallevan.video;

import com.google.protobuf.ByteString;
import com.dallevan.event.ConnectSessionEventListener;
import com.dallevan.network.BaceTcpEventListener;
import com.dallevan.network.BaseTcpClient;
import com.dallevan.protocol.AudioDataProtocol;
import com.dallevan.protocol.AudioDataProtocolStruct;
import com.valdevel.im.protobuf.entity.Login;
import com.valdevel.im.protobuf.entity.LiveStream;

import java.util.Date;

public class VideoTransportClient {

    public String getMyGuid() {
        return myGuid;
    }

    public void setMyGuid(String myGuid) {
        this.myGuid = myGuid;
    }

    public String getToGuid() {
        return toGuid;
    }

    public void setToGuid(String toGuid) {
        this.toGuid = toGuid;
    }

    private String myGuid;
    private String toGuid;


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String token;
    private AudioDataProtocol videoDataProtocol;

    //视频
    private BaseTcpClient baseTcpClient ;
    private VideoDataProvider videoProvider;



    public VideoTransportClient() {
        videoProvider = new VideoDataProvider();
        videoDataProtocol = new AudioDataProtocol();
        myGuid = "";
        toGuid = "";
        token = "";
    }
    public void start(final String iPAddress, final int Port) {

        start(iPAddress,Port,4194304 );
    }
    public VideoDataProvider getVideoProvider()
    {
        return videoProvider;
    }

    private ConnectSessionEventListener connectSessionEventListener;

    public void setConnectSessionEventListener(ConnectSessionEventListener connectSessionEventListener) {
        this.connectSessionEventListener = connectSessionEventListener;
    }

    public void start(final String iPAddress, final int Port, int bufferSize) {

        baseTcpClient = new BaseTcpClient(iPAddress,Port,bufferSize);
        baseTcpClient.setOnBaceTcpEventListener(new BaceTcpEventListener() {
            @Override
            public void ConnectionCompletedEvent() {
                if (connectSessionEventListener != null)
                    connectSessionEventListener.ConnectionCompletedEvent();
            }

            @Override
            public void DisconnectionEvent(String exetptionMsg) {
                if (connectSessionEventListener != null)
                    connectSessionEventListener.DisconnectionEvent(exetptionMsg);
            }

            @Override
            public void DataAvailableEvent(byte[] buffer) {
                if (videoDataProtocol != null) {
                    AudioDataProtocolStruct audioDataProtocolStruct = videoDataProtocol.UnPacket(buffer,true);
                    // 23: video frames, 5: login reply
                    if (audioDataProtocolStruct.Code == 23)
                    {
                        for (byte[] data :audioDataProtocolStruct.DataList
                             ) {
                            videoProvider.addVideoFrame(data);

                        }
                    }else if (audioDataProtocolStruct.Code == 5)
                    {
                        if (connectSessionEventListener !=null)
                            connectSessionEventListener.LoginCompletedEvent();
                    }

                }
            }
        });

        videoProvider.start();
        baseTcpClient.start();
    }
    public static String getSecondTimestampTwo(Date date){
        if (null == date) {
            return "0";
        }
        return String.valueOf(date.getTime()/1000);
    }
    /**
     * 将视频数据交给tcp发送，如果引用类型为空。不做任何操作
     * @param videoData 视频信息
     */

    public  void sendVideoData(byte[] videoData)
    {

        if (baseTcpClient != null && videoDataProtocol != null) {
            byte[] buffer = LiveStream.LiveStreamMsg.newBuilder()
                    .setGuid(getSecondTimestampTwo(new Date()))
                    .setFromGuid(myGuid)
                    .setTargetGuid(toGuid)
                    .setData(ByteString.copyFrom(videoData))
                    .build()
                    .toByteArray();
            if (baseTcpClient != null && videoDataProtocol != null) {
                baseTcpClient.putData(videoDataProtocol.Packet(buffer, buffer.length,23));
            }
        }

    }

    public void login(String userid,String token)
    {

        login(userid,token,0);
    }
    public void login(String userid,String token,int version)
    {
        setMyGuid(userid);
        setToken(token);

        byte[] buffer =  Login.LoginMsg.newBuilder().setFromGuid(userid).setGuid(userid).setVersion(version).
                setRole(Login.LoginMsg.Role.CUSTOMER_CLIENT).setToken(token)
                .build()
                .toByteArray();
        if (baseTcpClient != null && videoDataProtocol != null) {
            baseTcpClient.putData(videoDataProtocol.Packet(buffer, buffer.length, 3));
        }

    }

    public void stop() {

        if (baseTcpClient != null)
        {
            baseTcpClient.stop();
            baseTcpClient  = null;
        }


        videoProvider.stop();

    }

}
